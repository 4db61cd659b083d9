/*
 * Mutable row holder with public fields and a no-argument constructor; every column is a plain
 * field that can be set directly.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

import unnamed.AccountRef;

/**
 * Row of the exercises table: speed trainer (decrease and increase phases) and bar/beat muting
 * settings saved under a title.
 */
public class RExercise {
    public long id;
    public AccountRef accountId;
    public String title;
    /**
     * Fields ending in Dec and Inc form two parallel sets, one per speed trainer phase;
     * speedTrainerMinBPM and speedTrainerEndBPM hold each phase's bound BPM.
     */
    public boolean speedTrainerEnabledDec;
    public int speedTrainerIncrementDec;
    public int speedTrainerBarsDec;
    public int speedTrainerSecondsDec;
    public boolean speedTrainerBarModeDec;
    public int speedTrainerMinBPM;
    public boolean speedTrainerEnabledInc;
    public int speedTrainerIncrementInc;
    public int speedTrainerBarsInc;
    public int speedTrainerSecondsInc;
    public boolean speedTrainerBarModeInc;
    public int speedTrainerEndBPM;
    public boolean muteBarsEnabled;
    public int muteBarsPlay;
    public int muteBarsMute;
    public int muteBarsMode;
    public float muteBarsFrac;
    public int muteBarsFadeIn;
    public float muteBeatsFrac;
    public int muteBeatsFadeIn;
    public UUID uuid;

    public RExercise() {
    }
}
