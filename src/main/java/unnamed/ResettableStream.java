package unnamed;

/**
 * A buffered stream that can go back to its mark.
 */
public interface ResettableStream {
    Object resetAndGet();
}
