package unnamed;

public final class RhythmPreset {
    /**
     * Entries with the same name, like "sf5", differ only in their numbers. The order of this
     * array is kept as is.
     */
    public static final RhythmPreset[] PRESETS = {createFirstKind("0", 1000, 500, 250, 20), createFirstKind("0", 1000, 800, 650, 20), createFirstKind("1", 1300, 1100, 900, 20), createFirstKind("1", 2000, 1700, 1400, 20), createFirstKind("0", 250, 500, 1000, 20), createFirstKind("1", 2000, 1400, 1200, 1), createSecondKind("sf0", 67, 53, 34, 0), createSecondKind("sf4", 82, 66, 49, 3), createSecondKind("sf1", 91, 81, 68, 1), createSecondKind("sf2", 91, 81, 68, 2), createSecondKind("sf5", 46, 44, 42, 4), createSecondKind("sf5", 38, 44, 42, 4), createSecondKind("sf5", 36, 44, 42, 4), createSecondKind("sf5", 36, 38, 42, 4), createSecondKind("sf5", 38, 36, 42, 4)};
    public final String name;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final int fifthValue;
    public final int sixthValue;
    public final int seventhValue;
    public final int eighthValue;
    public final int ninthValue;
    public final int tenthValue;
    public final int eleventhValue;
    public final int twelfthValue;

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
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
        this.fourthValue = i4;
        this.fifthValue = i5;
        this.sixthValue = i6;
        this.seventhValue = i7;
        this.eighthValue = i8;
        this.ninthValue = i9;
        this.tenthValue = i10;
        this.eleventhValue = i11;
        this.twelfthValue = i12;
    }
}
