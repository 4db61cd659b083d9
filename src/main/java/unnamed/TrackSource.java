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
}
