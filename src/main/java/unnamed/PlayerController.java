/*
 * Holds which preset a list is previewing and tells every registered Runnable whenever that is
 * set. The built-in state listener clears it when playback stops, so the rows redraw as not
 * playing.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Plays a list's preset for preview: the preset playing (null when none) and the listeners
 * (Runnables) told when that changes.
 */
public final class PlayerController {
    public Preset currentPreset;
    /**
     * A raw list; each entry must be a Runnable, or setCurrentPreset throws ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();
    // The preview metronome, built on the first play tap (ClickHandler3 kind 13) on context, with
    // listener added to it.
    public android.content.Context context;
    public AbstractPlayer player;
    public PlaybackControlListener listener;

    // A list's player: once the preview stops (state 1), no row plays.
    public PlayerController(android.content.Context context) {
        this.context = context;
        this.listener = new PlaybackControlListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onLayerChanged(MediaLayerInfo pattern, int mode) {
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
            }

            @Override
            public void onModeChanged(int mode) {
            }

            @Override
            public void onLevelChanged(float level) {
            }

            @Override
            public void onTempoChanged(float tempo) {
            }

            @Override
            public void onPositionChanged(int value) {
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Only state 1 clears the preset; playing and paused leave it as it is.
                if (state == 1) {
                    setCurrentPreset(null);
                }
            }
        };
    }

    /**
     * The listeners run on every call, in the order they were added, even when the same preset is
     * set again.
     */
    public final void setCurrentPreset(Preset preset) {
        currentPreset = preset;
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
