/*
 * Single-method interface for anything that can be stopped.
 */
package unnamed;

/**
 * Something that records until stopped.
 */
public interface Recorder {
    void stop();
}
