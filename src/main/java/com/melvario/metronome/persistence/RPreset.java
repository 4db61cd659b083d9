/*
 * Mutable row holder with a no-argument constructor; bpm is a double, so fractional tempos can be
 * stored, and beatPattern holds the accents as text.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

import unnamed.AccountRef;

/**
 * Row of the presets table: one stored tempo setting with its accent pattern.
 */
public class RPreset {
    public long id;
    public AccountRef accountId;
    public String title;
    public double bpm;
    public String beatPattern;
    public int beatsPerBar;
    public int clicksPerBeat;
    public UUID uuid;

    public RPreset() {
    }
}
