/*
 * Formats the song screen's toolbar subtitle from a zero-based bar and beat and an elapsed time.
 * Both counts are shifted up by one for display, and the time is formatted by
 * StopAfterXController.formatTime.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The song screen's playback line: the toolbar subtitle shows where playback starts (bar and
 * beat, 1-based) and the elapsed time.
 */
public final class SongProgressInfo {
    public final AppCompatActivity activity;
    public final Object callbacks;

    public SongProgressInfo(AppCompatActivity activity, Object callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public final void update(int bar, int beat, long time, boolean playing) {
        ActionBar actionBar = activity.getSupportActionBar();
        // With no support action bar nothing is shown. For example, bar 0 and beat 2 give "1.3 • "
        // followed by the formatted time.
        if (actionBar != null) {
            actionBar.setSubtitle((bar + 1) + "." + (beat + 1) + " \u2022 " + StopAfterXController.formatTime(time));
        }
    }
}
