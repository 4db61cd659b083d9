/*
 * update rebuilds the subtitle from scratch on each call. Without an action bar nothing changes,
 * and with no presets the subtitle is cleared. Otherwise it shows the one-based position and, if
 * the duration is known, the duration.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.melvario.metronome.R;

/**
 * Live mode's playback line: the toolbar subtitle says which preset of the setlist is current
 * ("2 of 5") and, once known, how long it plays. callbacks is kept as the screen passes it; nothing
 * here reads it.
 */
public final class LivePlaybackInfo {
    public final AppCompatActivity activity;
    public final Object callbacks;

    public LivePlaybackInfo(AppCompatActivity activity, Object callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public final void update(int current, int totalPresets, long currentPresetDuration, boolean running) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (totalPresets <= 0) {
            actionBar.setSubtitle(null);
            return;
        }
        // current is zero-based, so current 1 of 5 presets shows as position 2 of 5.
        String text = activity.getString(R.string.live_mode_position, current + 1, totalPresets);
        // A zero or negative duration counts as not yet known and is left off the text.
        if (currentPresetDuration > 0L) {
            text = text + " \u2022 " + StopAfterXController.formatTime(currentPresetDuration);
        }
        actionBar.setSubtitle(text);
    }
}
