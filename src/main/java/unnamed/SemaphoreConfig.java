/*
 * Holds semaphore constants: two integer settings read through SystemSupport.intProperty from
 * kotlinx.coroutines.semaphore system properties, and four NamedSymbol markers.
 */
package unnamed;

public abstract class SemaphoreConfig {
    public static final int MAX_SPIN_CYCLES;
    public static final NamedSymbol PERMIT;
    public static final int SEGMENT_SIZE;
    public static final NamedSymbol TAKEN;
    public static final NamedSymbol BROKEN;
    public static final NamedSymbol CANCELLED;

    static {
        // Both properties are read once, during static initialization, so later changes to them
        // have no effect.
        MAX_SPIN_CYCLES = SystemSupport.intProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        SEGMENT_SIZE = SystemSupport.intProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
        PERMIT = new NamedSymbol("PERMIT", 2);
        TAKEN = new NamedSymbol("TAKEN", 2);
        BROKEN = new NamedSymbol("BROKEN", 2);
        CANCELLED = new NamedSymbol("CANCELLED", 2);
    }
}
