/*
 * Single-method sink for an exception raised away from the caller.
 */
package unnamed;

/**
 * Receives an error raised away from the caller (audio, I/O).
 */
public interface ErrorCallback {
    void onError(Exception e);
}
