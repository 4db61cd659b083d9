/*
 * A static guard that returns its argument when it is valid, so it can be used inline.
 */
package unnamed;

/**
 * Argument checks for number formatting (Kotlin's checkRadix).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    // A radix must lie in 2..36 (Character.MIN_RADIX..MAX_RADIX).
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        // For example, checkRadix(16) returns 16, while 1 or 37 throws.
        return radix;
    }
}
