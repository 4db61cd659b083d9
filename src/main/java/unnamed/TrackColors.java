/*
 * Picks a pattern voice's colour from a fixed fifteen-entry palette, using the voice index modulo
 * the palette length.
 */
package unnamed;

/**
 * One colour per voice row of a pattern, repeating after the palette's end. A voice that is off
 * shows its colour at a third of the opacity.
 */
public final class TrackColors {
    public static final int[] PALETTE = {
        0xFF4FC3F7, 0xFFFFB74D, 0xFF81C784, 0xFFE57373, 0xFFBA68C8,
        0xFFFFF176, 0xFF4DB6AC, 0xFFF06292, 0xFF9575CD, 0xFFAED581,
        0xFF64B5F6, 0xFFFF8A65, 0xFFA1887F, 0xFF90A4AE, 0xFFDCE775};

    private TrackColors() {
    }

    public static int getColor(int voice, boolean on) {
        // Example: voice 17 or -17 gives index 2. Off colours get alpha 0x55, which is 85 of 255.
        int color = PALETTE[Math.abs(voice) % PALETTE.length];
        return on ? color : ColorMath.withAlpha(color, 0x55);
    }
}
