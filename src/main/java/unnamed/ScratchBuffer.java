/*
 * Holds a piece of data and the source it was taken from.
 */
package unnamed;

/**
 * A reusable buffer: the data it holds and where that data came from.
 */
public class ScratchBuffer {
    public Object data;
    public Object source;
}
