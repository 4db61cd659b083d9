/*
 * Every method only pushes state into the screen and returns nothing. The presenter therefore
 * stays the owner of the song, the selection and the playback state.
 */
package unnamed;

/**
 * The song playback screen as its presenter drives it: the stop-after-X control and the
 * bar/beat/time ticks of the running song.
 */
public interface SongPlaybackView {
    void setStopAfterXEnabled(boolean enabled);

    void setStopAfterXChecked(boolean checked);

    void setStopAfterX(int x);

    void resetStopAfterX();

    void onStopAfterXReached();

    /**
     * bar is the stop-after count the presenter computes, not the song's bar.
     */
    void onBarBeatChanged(int bar, int beat);

    void onBeatTick(long elapsedTime);

    void onTimeUpdate(long elapsedTime);

    // The song, its sections and the playing state as the presenter reports them.
    void setSongTitle(String title);

    void setSongList(java.util.ArrayList rows);

    void setSelectedPosition(int position);

    void setPlaybackState(boolean playing);

    void updateBarCount(int bar);

    void updateTempoDisplay(float bpm);

    void setTempoValue(float bpm);

    void updateVisualState(MediaLayerInfo pattern);

    void setLoopEnabled(boolean enabled);

    void setMenuMode(int mode);
}
