/*
 * Singleton listing the drum types that a stored kit code can resolve to; callers look a code up
 * by walking `all`.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The drum kits a saved "drumkit" code can name (UNKNOWN only marks a pattern without a kit).
 */
public final class DrumKits {
    public static final DrumKits INSTANCE = new DrumKits();

    /**
     * Unmodifiable list. Order matters: restoreRhythm does not stop at the first match, so with
     * duplicate codes the later type wins.
     */
    public final List<DrumType> all = Collections.unmodifiableList(
            Arrays.asList(DrumType.BUILT_IN, DrumType.BODHRAN, DrumType.DJEMBE));

    private DrumKits() {
    }
}
