/*
 * Mutable row holder; presetId and songId are nullable Long, so a row can leave either one empty.
 */
package com.melvario.metronome.persistence;

/**
 * Row of setlist_presets: one position of a setlist, pointing at a preset or at a song.
 */
public class RSetlistPresets {
    public long id;
    public long setlistId;
    public Long presetId;
    public Long songId;

    public RSetlistPresets() {
    }
}
