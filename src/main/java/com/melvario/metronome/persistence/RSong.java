/*
 * Mutable row holder with public fields and a no-argument constructor, holding only identity,
 * owner and title.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

import unnamed.AccountRef;

/**
 * Row of the songs table; its sections are rows of song_sections.
 */
public class RSong {
    public long id;
    public AccountRef accountId;
    public String title;
    public UUID uuid;

    public RSong() {
    }
}
