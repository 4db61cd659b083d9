/*
 * Fixed table of click sounds, picked by position in PRESETS. Entries come in two kinds, filled by
 * the two factories. A beep entry has firstBeatPitch set and firstBeatPitchSF at -1; a SoundFont
 * entry is the reverse.
 */
package unnamed;

public final class RhythmPreset {
    /**
     * PRESETS holds 15 entries: six beeps (indices 0–5) and then nine SoundFont sounds (indices
     * 6–14). Names repeat: "0" is used at indices 0, 1 and 4, "1" at 2, 3 and 5, and "sf5" at
     * 10–14. Only the index identifies an entry. Index 4 lists the pitches of index 0 in reverse
     * order (250, 500, 1000), and index 5 has length 1 where the other beeps have 20. The
     * SoundFont names do not equal their preset numbers: "sf4" uses preset 3 and "sf5" uses preset
     * 4.
     */
    public static final RhythmPreset[] PRESETS = {createBeep("0", 1000, 500, 250, 20), createBeep("0", 1000, 800, 650, 20), createBeep("1", 1300, 1100, 900, 20), createBeep("1", 2000, 1700, 1400, 20), createBeep("0", 250, 500, 1000, 20), createBeep("1", 2000, 1400, 1200, 1), createSoundFont("sf0", 67, 53, 34, 0), createSoundFont("sf4", 82, 66, 49, 3), createSoundFont("sf1", 91, 81, 68, 1), createSoundFont("sf2", 91, 81, 68, 2), createSoundFont("sf5", 46, 44, 42, 4), createSoundFont("sf5", 38, 44, 42, 4), createSoundFont("sf5", 36, 44, 42, 4), createSoundFont("sf5", 36, 38, 42, 4), createSoundFont("sf5", 38, 36, 42, 4)};
    public final String name;
    public final int firstBeatPitch;
    public final int normalBeatPitch;
    public final int subBeatPitch;
    public final int length;
    public final int firstBeatPitchSF;
    public final int normalBeatPitchSF;
    public final int subBeatPitchSF;
    public final int firstBeatVelocitySF;
    public final int normalBeatVelocitySF;
    public final int subBeatVelocitySF;
    public final int sfPreset;
    public final int sfLength;

    public static RhythmPreset createBeep(String name, int firstBeatPitch, int normalBeatPitch, int subBeatPitch, int length) {
        // A beep fills the first four values. The SoundFont pitches, preset and length are -1,
        // which marks them unused.
        return new RhythmPreset(name, firstBeatPitch, normalBeatPitch, subBeatPitch, length, -1, -1, -1, 127, 127, 127, -1, -1);
    }

    public static RhythmPreset createSoundFont(String name, int firstBeatPitchSF, int normalBeatPitchSF, int subBeatPitchSF, int sfPreset) {
        // A SoundFont sound fills its pitches and preset, and leaves the beep's values at -1. In
        // both kinds the SoundFont velocities are 127 and sfLength is -1.
        return new RhythmPreset(name, -1, -1, -1, -1, firstBeatPitchSF, normalBeatPitchSF, subBeatPitchSF, 127, 127, 127, sfPreset, -1);
    }

    /**
     * The public constructor accepts any combination of values. Only the two factories guarantee
     * the -1 pattern that separates the two kinds.
     */
    public RhythmPreset(String name, int firstBeatPitch, int normalBeatPitch, int subBeatPitch, int length, int firstBeatPitchSF, int normalBeatPitchSF, int subBeatPitchSF, int firstBeatVelocitySF, int normalBeatVelocitySF, int subBeatVelocitySF, int sfPreset, int sfLength) {
        this.name = name;
        this.firstBeatPitch = firstBeatPitch;
        this.normalBeatPitch = normalBeatPitch;
        this.subBeatPitch = subBeatPitch;
        this.length = length;
        this.firstBeatPitchSF = firstBeatPitchSF;
        this.normalBeatPitchSF = normalBeatPitchSF;
        this.subBeatPitchSF = subBeatPitchSF;
        this.firstBeatVelocitySF = firstBeatVelocitySF;
        this.normalBeatVelocitySF = normalBeatVelocitySF;
        this.subBeatVelocitySF = subBeatVelocitySF;
        this.sfPreset = sfPreset;
        this.sfLength = sfLength;
    }
}
