/*
 * Timeout task that resets the shared rate-sync measurement and tells the player's listeners.
 */
package unnamed;

/**
 * Runs when no tick arrived in time: the tempo measurement starts over and the player's
 * listeners hear that the timing was lost.
 */
public final class RateSyncTimeout implements Runnable {
    public final PlaybackRateSync sync;

    public RateSyncTimeout(PlaybackRateSync sync) {
        this.sync = sync;
    }

    @Override
    public void run() {
        // Both the count and the estimate are reset, so the next tick starts a new measurement.
        sync.sampleCount = 0;
        sync.smoothedEstimate.value = -1.0d;
        ((AbstractPlayer) sync.owner.target).listeners.onTimingReset(false);
    }
}
