/*
 * Single shared list of the kit variants that can be chosen.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The known kit variants, looked up by id when a pattern is read.
 */
public final class VariantRegistry {
    public static final VariantRegistry INSTANCE = new VariantRegistry();

    /**
     * Fixed, unmodifiable list in id order 1, 2, 3; FALLBACK is not part of it.
     */
    public final List variants = Collections.unmodifiableList(Arrays.asList(
            VariantType.DEFAULT, VariantType.DJEMBE, VariantType.BODHRAN));

    private VariantRegistry() {
    }
}
