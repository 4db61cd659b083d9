package unnamed;

public final class SemitoneRatio {
    // Frequency ratio of one equal-tempered semitone (twelfth root of two).
    public static final double SEMITONE_RATIO;

    static {
        // The return value is discarded and does not affect the constant.
        Math.log(2.0d);
        // About 1.0594631; twelve steps multiply a frequency by exactly two.
        SEMITONE_RATIO = Math.pow(2.0d, 1.0d / 12.0d);
    }
}
