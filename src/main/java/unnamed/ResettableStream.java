/*
 * resetAndGet rewinds to the mark and returns an Object; it may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * A buffered stream that can go back to its mark.
 */
public interface ResettableStream {
    Object resetAndGet() throws IOException;
}
