/*
 * Mutable row holder with public fields: local id, uuid, owning account and title.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

import unnamed.AccountRef;

/**
 * Row of the setlists table.
 */
public class RSetlist {
    public long id;
    public UUID uuid;
    public AccountRef accountId;
    public String title;

    public RSetlist() {
    }
}
