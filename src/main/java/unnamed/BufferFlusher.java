/*
 * Something that can flush its buffered output on demand.
 */
package unnamed;

/**
 * Writes out what is buffered.
 */
public interface BufferFlusher {
    void flushBuffer();
}
