/*
 * Mutable row holder; its id is an int, and songId and presetId are nullable Long.
 */
package com.melvario.metronome.persistence;

/**
 * Row of song_sections: a number of bars played with one preset inside a song.
 */
public class RSongSection {
    public int id;
    public Long songId;
    public Long presetId;
    public int bars;

    public RSongSection() {
    }
}
