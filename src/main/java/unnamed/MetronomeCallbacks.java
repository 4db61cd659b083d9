package unnamed;

/**
 * The live mode screen as its setlist presenter drives it: the stop-after control (by bars or by
 * time) and the beat counter.
 */
public interface MetronomeCallbacks {
    void setStopAfterDelay(long delay);

    void resetStopAfterX();

    void updateBeatCounter(int stopAfterCount, int currentBeat);

    void cancelStopAfterX();

    void setStopAfterCount(int count);

    void setStopAfterDuration(long duration);

    void setStopAfterChecked(boolean checked);

    void setStopAfterActive(boolean active);
}
