/*
 * Updates a stop-after control's text, checked state and enabled look from metronome and song
 * playback callbacks. The progress methods write text directly and set running. reset and cancel
 * first empty the view's handler queue, so no delayed face change lands afterwards, and then may
 * queue the icon message. setActive ties the checked state to active and falls back to the idle
 * face when stop-after is turned off. Every call touches views, so each belongs on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.melvario.metronome.ui.StopAfterXControlView;

/**
 * Drives a stop-after control (StopAfterXControlView) for a live screen: the control shows its
 * icon while stop-after is idle, and the count or remaining time while it runs. A tap goes to
 * the click callback. ui is what refresh redraws (this controller).
 */
public final class StopAfterXController {
    public final Activity activity;
    public final Object controlView;
    // The same control under the name the song screen reads.
    public final Object view;
    public final Object ui;
    /**
     * True while a count or time is on screen; reset and cancel clear it.
     */
    public boolean running;
    /**
     * Whether stop-after is on; onBarBeat and onTime ignore playback while it is false.
     */
    public boolean active;

    public StopAfterXController(Activity activity, StopAfterXControlView view, View.OnClickListener clickCallback, Object countCallback) {
        this.activity = activity;
        this.controlView = view;
        this.view = view;
        this.ui = this;
        view.setOnClickListener(clickCallback);
    }

    public final StopAfterXControlView view() {
        return (StopAfterXControlView) controlView;
    }

    public static String formatTime(long millis) {
        // Negative input clamps to 0 and only whole seconds count: 125000 ms gives "2:05". Minutes
        // don't wrap at an hour, so 3725000 ms gives "62:05"; Locale.ROOT keeps the digits ASCII.
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    // Time left before the metronome stops.
    public final void setDelay(long delay) {
        running = true;
        view().setText(formatTime(delay));
    }

    public final void setDuration(long duration) {
        view().setText(formatTime(duration));
    }

    // Bars (or beats) left: shown as "current/total".
    public final void updateProgress(int stopAfterCount, int currentBeat) {
        running = true;
        // For example, currentBeat 3 of stopAfterCount 8 shows "3/8".
        view().setText(currentBeat + "/" + stopAfterCount);
    }

    public final void setCount(int count) {
        view().setText(String.valueOf(count));
    }

    public final void setActive(boolean active) {
        this.active = active;
        view().setChecked(active);
        if (!active) {
            reset();
        }
    }

    // Back to the idle face (message 3: the icon).
    public final void reset() {
        running = false;
        // Removing every pending message first means an earlier queued face change can't overwrite
        // the icon.
        view().handler.removeCallbacksAndMessages(null);
        view().handler.sendEmptyMessage(3);
    }

    // Redraws the idle face: the icon shows whether stop-after is on.
    public final void refresh(boolean showIcon) {
        if (showIcon) {
            view().setChecked(active);
        }
        view().setEnabled(true);
    }

    public final void setEnabled(boolean enabled) {
        view().setEnabled(enabled);
        // A disabled control is also drawn at half opacity.
        view().setAlpha(enabled ? 1f : 0.5f);
    }

    // Song playback: the bar being played (1-based) while stop-after counts bars.
    public final void onBarBeat(int bar, int beat) {
        if (active) {
            running = true;
            // bar arrives 0-based, so bar 0 is shown as 1.
            view().setText(String.valueOf(bar + 1));
        }
    }

    // Song playback: elapsed time while stop-after counts time.
    public final void onBeat(long elapsedTime) {
        onTime(elapsedTime);
    }

    public final void onTime(long elapsedTime) {
        if (active) {
            running = true;
            view().setText(formatTime(elapsedTime));
        }
    }

    // Drops queued face changes; with showIcon the control goes back to its icon.
    public final void cancel(boolean showIcon) {
        running = false;
        view().handler.removeCallbacksAndMessages(null);
        if (showIcon) {
            view().handler.sendEmptyMessage(3);
        }
    }
}
