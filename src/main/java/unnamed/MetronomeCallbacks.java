/*
 * Receives updates from the setlist presenter for the live mode screen. The presenter calls these
 * as playback, the stop-after limit and the preset selection change, and the screen only shows
 * them.
 */
package unnamed;

/**
 * The live mode screen as its setlist presenter drives it: the stop-after control (by bars or by
 * time) and the beat counter; the preset list, playback line, mute and start/stop state.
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

    // The setlist's presets as rows, with the current one highlighted.
    void showPresets(java.util.List presets, int current);

    void selectPreset(int previousPreset, int newPreset);

    /**
     * Reports the position in the setlist, the current preset's duration and whether the metronome
     * runs, all in one call.
     */
    void updatePlayback(int current, int totalPresets, long currentPresetDuration, boolean running);

    void setMuteMode(int mode);

    // The beat display shows the pattern that the metronome plays.
    void showNotification(MediaLayerInfo pattern);

    // The tempo, which the beat display compares with its visibility threshold.
    void setBeatVolume(float bpm);

    void setMetronomeRunning(boolean running);
}
