/*
 * Maps each stroke to its stored code and back.
 */
package unnamed;

/**
 * Stroke of one pattern cell, softest first. code is the byte stored in a GridStore row (0 = off)
 * and the stroke's index in encoded patterns.
 */
public enum Mode {
    OFF(0),
    GHOST(1),
    NORMAL(2),
    ACCENT(3),
    FLAM(4),
    DOUBLE(5),
    TRIPLET(6);

    public final int code;

    Mode(int code) {
        this.code = code;
    }

    // Unknown codes read as OFF.
    public static Mode fromCode(int code) {
        // A linear scan over the seven values. A code of 9, for example, matches none and falls
        // through to OFF.
        for (Mode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return OFF;
    }
}
