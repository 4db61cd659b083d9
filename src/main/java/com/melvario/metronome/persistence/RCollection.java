/*
 * Mutable row holder with public fields; id is the row key, and uuid is a second identifier next
 * to it.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

import unnamed.AccountRef;

/**
 * Row of the collections table: a named group of presets, songs and library items.
 */
public class RCollection {
    public long id;
    public AccountRef accountId;
    public UUID uuid;
    public String name;

    public RCollection() {
    }
}
