/*
 * Estimates tempo from timestamped samples. Each addSample predicts the next tick as the running
 * estimate plus the interval y, then either snaps the estimate to the measured time x or blends
 * the two. It then schedules updateTask, converts y to bpm, and pushes the bpm, the timestamp and
 * a change notification to the owner's AbstractPlayer. The estimate starts at -1 until the first
 * sample.
 */
package unnamed;

public final class PlaybackRateSync {
    private static final double MAX_DELAY_BETWEEN_ONE_TICK_UPDATES_NS = 500.0;
    private static final double RATIO_NS_TO_MS = 1.0E-6;
    private static final double RATIO_MIN_TO_NS = 6.0E10;
    private static final int SAMPLE_COUNT_TARGET = 3;
    public final TypedDelegate owner;
    public final TickScheduler scheduler;
    public long lastSampleTime = -1;
    public long lastTime = -1;
    public int sampleCount = 0;

    public final RunningEstimate smoothedEstimate = new RunningEstimate();

    public final Runnable updateTask = new RateSyncTimeout(this);

    public PlaybackRateSync(TickScheduler scheduler, TypedDelegate owner) {
        this.smoothedEstimate.value = -1.0d;
        this.scheduler = scheduler;
        this.owner = owner;
    }

    public final void addSample(long x, long y) {
        sampleCount++;
        lastSampleTime = x;
        RunningEstimate estimate = smoothedEstimate;
        double d = (double) y;
        double predicted = estimate.value + d;
        double measured = (double) x;
        // Large jumps reset the estimate, small deviations are smoothed.
        if (Math.abs(measured - predicted) > 1.4E8d) {
            estimate.value = measured;
        } else {
            // Blends 10% measured with 90% predicted. Predicted 1.0e9 and measured 1.01e9 differ
            // by 1e7, under the threshold, giving 1.001e9.
            x = (long) (estimate.value = (0.09999999999999998d * measured) + (0.9d * predicted));
        }
        // The delay is y*1e-6 plus that same value capped at 500. y = 2e8 gives 200 + 200 = 400,
        // and y = 5e8 gives 500 + 500 = 1000.
        double min = d * RATIO_NS_TO_MS;
        scheduler.schedule((long) (Math.min(min, MAX_DELAY_BETWEEN_ONE_TICK_UPDATES_NS) + min), updateTask);
        // y = 5e8 gives 120. A y of 0 divides to infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int bpm = (int) (RATIO_MIN_TO_NS / d);
        TypedDelegate delegate = owner;
        // Returns early only while bpm is non-positive and fewer than 3 samples have arrived; a
        // positive bpm passes through even on the first sample.
        if (bpm <= 0 && sampleCount < SAMPLE_COUNT_TARGET) {
            return;
        }
        int count = sampleCount;
        AbstractPlayer player = (AbstractPlayer) delegate.target;
        player.setBpm(bpm);
        TimingListener listener = player.timingListener;
        if (listener != null) {
            // After blending, x holds the smoothed estimate; after a reset, x is still the raw
            // measured time.
            listener.onTimestamp(x);
            // From the fourth sample on, pending is cleared under the syncState lock, and the
            // listener is reset if sync is not active.
            if (count >= 4) {
                TempoSyncState syncState = player.syncState;
                synchronized (syncState) {
                    syncState.pending = false;
                    if (!syncState.isActive()) {
                        listener.reset();
                    }
                }
            }
        }
        ((AbstractPlayer) owner.target).listeners.notifyChanged(true);
    }
}
