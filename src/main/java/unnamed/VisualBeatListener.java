/*
 * Implements PlaybackControlListener by acting only on reset, layer, level and playback-state
 * events; the other callbacks are empty. Each handled event posts its view work through
 * runOnUiThread. That call runs at once when already on the UI thread and queues the work
 * otherwise.
 */
package unnamed;

import android.app.Activity;

import com.melvario.metronome.ui.VisualMetronomeView;

/**
 * The latency screen's player listener: keeps the visual metronome's pattern, speed and playing
 * state and the start/stop button in step with the player. Calls may come from the player's
 * threads, so the views are updated on the UI thread.
 */
public final class VisualBeatListener implements PlaybackControlListener {
    public final Activity activity;
    public final VisualMetronomeView view;
    public final StartStopButton button;

    public VisualBeatListener(Activity activity, VisualMetronomeView view, StartStopButton button) {
        this.activity = activity;
        this.view = view;
        this.button = button;
    }

    @Override
    public void onReset() {
        // A reset shows the stopped look on both the view and the button, the same as a stopped
        // state.
        activity.runOnUiThread(() -> {
            view.setPlaying(false);
            button.setPlaying(false);
        });
    }

    @Override
    public void onLayerChanged(MediaLayerInfo pattern, int mode) {
        // The mode argument is ignored; only the pattern reaches the view.
        activity.runOnUiThread(() -> view.setBeatPattern(pattern));
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onLevelChanged(float level) {
        // level is passed unchanged as the view's speed.
        activity.runOnUiThread(() -> view.setSpeed(level));
    }

    @Override
    public void onTempoChanged(float tempo) {
    }

    @Override
    public void onPositionChanged(int value) {
    }

    // 2 is playing; stopped (1) and paused (3) both show the play icon.
    @Override
    public void onPlaybackStateChanged(int state) {
        // Computed once on the calling thread; the lambda captures this boolean.
        boolean playing = state == 2;
        activity.runOnUiThread(() -> {
            view.setPlaying(playing);
            button.setPlaying(playing);
        });
    }
}
