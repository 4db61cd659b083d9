/*
 * The contract PlaybackClock calls into: getTicksPerMinute sets each step's length, and advance is
 * called once per finished step.
 */
package unnamed;

/**
 * A PlaybackController as the render clock drives it: stepping, position, limits, tempo and
 * the sound of each beat.
 */
public interface PlaybackUnit {
    MetadataSource getMetadataSource();

    /**
     * PlaybackClock passes the milliseconds since its first step here, not a frame count.
     */
    void advance(long totalDuration);

    int getRemainingTicks();

    int getCurrentBar();

    boolean isLimitReached(int count, long duration);

    int getProgress();

    /**
     * A value of zero or less makes PlaybackClock use one-second steps.
     */
    float getTicksPerMinute();

    boolean isUnconditional();

    void fillRateInfo(int layer, int index, int flags, boolean duplicate, long mediaTime, RateInfo out);

    void computeBeat(int count, int remainder, int flags, int tick, boolean duplicate, long mediaTime, SpikeBuffer out);

    boolean shouldAccent(int count, int index, int remainder, boolean duplicate, long mediaTime, boolean toneMode);
}
