/*
 * Finds a variant name's index in Labels.VARIANTS.
 */
package unnamed;

/**
 * Position of a variant name in Labels.VARIANTS, -1 when unknown.
 */
public final class VariantSelector {

    private VariantSelector() {
    }

    public static int indexOf(String variant) {
        // Linear scan that returns the first exact match.
        for (int i = 0; i < Labels.VARIANTS.length; i++) {
            if (Labels.VARIANTS[i].equals(variant)) {
                return i;
            }
        }
        return -1;
    }
}
