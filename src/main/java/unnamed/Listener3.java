/*
 * The sample rate is up to each implementation, since none is passed in.
 */
package unnamed;

/**
 * Turns a time in microseconds into a sample frame index of a stream.
 */
public interface Listener3 {
    long toFrame(long us);
}
