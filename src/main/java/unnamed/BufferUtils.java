/*
 * Holds a single scratch buffer shared across threads through an atomic reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared scratch buffer for byte-buffer reads (16 KiB, taken and given back by its users).
 */
public final class BufferUtils {
    public static final AtomicReference sharedBuffer = new AtomicReference();
}
