/*
 * Static helpers that clamp a channel and replace alpha on packed ARGB ints; the private
 * constructor stops anyone creating an instance.
 */
package unnamed;

/**
 * Small colour helpers on packed ARGB ints.
 */
public final class ColorMath {
    private ColorMath() {
    }

    // Keeps a channel value within 0..255.
    public static int clampByte(int value) {
        return value < 0 ? 0 : value > 255 ? 255 : value;
    }

    // The same colour with its alpha replaced (0..255).
    public static int withAlpha(int color, int alpha) {
        // Example: color 0x80112233 with alpha 300 clamps alpha to 255, keeps 0x00112233 and gives
        // 0xFF112233.
        return (color & 0x00FFFFFF) | (clampByte(alpha) << 24);
    }
}
