/*
 * Five constants for a scheduler's render state, in the order WAITING, READY, RENDERING, PAUSED,
 * UNPAUSING.
 */
package unnamed;

/**
 * Render state of a SpikeScheduler: WAITING for a deferred resume, READY to start, RENDERING,
 * PAUSED, or UNPAUSING (moving back to RENDERING on the next block).
 */
public enum State {
    WAITING,
    READY,
    RENDERING,
    PAUSED,
    UNPAUSING
}
