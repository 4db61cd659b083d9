package unnamed;

public final class RhythmPreset {
    /**
     * Entries with the same name, like "sf5", differ only in their numbers. The order of this
     * array is kept as is.
     */
    public static final RhythmPreset[] PRESETS = {createFirstKind("0", 1000, 500, 250, 20), createFirstKind("0", 1000, 800, 650, 20), createFirstKind("1", 1300, 1100, 900, 20), createFirstKind("1", 2000, 1700, 1400, 20), createFirstKind("0", 250, 500, 1000, 20), createFirstKind("1", 2000, 1400, 1200, 1), createSecondKind("sf0", 67, 53, 34, 0), createSecondKind("sf4", 82, 66, 49, 3), createSecondKind("sf1", 91, 81, 68, 1), createSecondKind("sf2", 91, 81, 68, 2), createSecondKind("sf5", 46, 44, 42, 4), createSecondKind("sf5", 38, 44, 42, 4), createSecondKind("sf5", 36, 44, 42, 4), createSecondKind("sf5", 36, 38, 42, 4), createSecondKind("sf5", 38, 36, 42, 4)};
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

    public static RhythmPreset createFirstKind(String str, int i, int i2, int i3, int i4) {
        // The first kind fills slots one to four. Slots five to seven, eleven and twelve are -1,
        // which marks them unused.
        return new RhythmPreset(str, i, i2, i3, i4, -1, -1, -1, 127, 127, 127, -1, -1);
    }

    public static RhythmPreset createSecondKind(String str, int i, int i2, int i3, int i4) {
        // The second kind fills slots five to seven and eleven, and leaves slots one to four at
        // -1. In both kinds slots eight to ten are 127 and slot twelve is -1.
        return new RhythmPreset(str, -1, -1, -1, -1, i, i2, i3, 127, 127, 127, i4, -1);
    }

    public RhythmPreset(String str, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12) {
        this.name = str;
        this.firstBeatPitch = i;
        this.normalBeatPitch = i2;
        this.subBeatPitch = i3;
        this.length = i4;
        this.firstBeatPitchSF = i5;
        this.normalBeatPitchSF = i6;
        this.subBeatPitchSF = i7;
        this.firstBeatVelocitySF = i8;
        this.normalBeatVelocitySF = i9;
        this.subBeatVelocitySF = i10;
        this.sfPreset = i11;
        this.sfLength = i12;
    }
}
