/*
 * Maps an instrument index to one of eight palette colours, wrapping around when the index passes
 * the end, or to grey when the row is disabled.
 */
package unnamed;

/**
 * Colours of the pattern grid's instrument rows; a row muted in the mixer is grey.
 */
public final class InstrumentColors {
    public static final int[] PALETTE = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF5E35B1, 0xFFD81B60};
    public static final int DISABLED = 0xFF9E9E9E;

    private InstrumentColors() {
    }

    public static int colorFor(int instrument, boolean enabled) {
        if (!enabled) {
            return DISABLED;
        }
        // For example, index 10 gives 10 % 8 = 2 and index -3 gives 3.
        return PALETTE[Math.abs(instrument) % PALETTE.length];
    }
}
