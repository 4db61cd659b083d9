/*
 * Declares what a player asks of its track. It has read-only queries for timing, bar shape and
 * layers, the control calls isFinished, shouldRestart and restart, and the per-step update
 * callback. The beat methods return nothing and take caller-supplied RateInfo and SpikeBuffer
 * objects to write into.
 */
package unnamed;

/**
 * What a PlaybackController plays: the track's timing (count-in, stop-after), bar shape and
 * layers; update hears each step of the cursor (bar, beat, tick, still in count-in, time).
 */
public interface TrackSource {
    TimerSettings getTiming();

    int getBeatsPerBar();

    int getCountInBars();

    int getSubdivision();

    int getLayerCount();

    boolean isBeatEnabled(int layer);

    boolean isFinished();

    boolean shouldRestart();

    void restart();

    void update(int bar, int beat, int tick, boolean countIn, long time);

    // The beat itself (a mode-0 PlaybackController asks its track): tempo and bar shape, the
    // events of a voice, and whether a spoken count fits.
    void fillRateInfo(int layer, int index, int flags, boolean duplicate, long mediaTime, RateInfo out);

    void computeBeat(int count, int remainder, int flags, int tick, boolean duplicate, long mediaTime, SpikeBuffer out);

    boolean shouldAccent(int count, int index, int remainder, boolean duplicate, long mediaTime, boolean toneMode);

    boolean isUnconditional();
}
