/*
 * Sets an ImageView's icon and content description from a running flag. The constructor shows the
 * stopped state at once, and setPlaying makes the same call as setRunning.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.melvario.metronome.R;

/**
 * A screen's start/stop button: shows the play icon while stopped and the stop icon while running.
 */
public final class StartStopButton {
    public final Activity activity;
    public final ImageView button;

    public StartStopButton(Activity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
        setRunning(false);
    }

    public final void setRunning(boolean running) {
        button.setImageResource(running ? R.drawable.ic_stop_vector : R.drawable.ic_play_vector);
        // Screen readers announce the content description, so it changes along with the icon.
        button.setContentDescription(activity.getString(running ? R.string.stop : R.string.start));
    }

    public final void setPlaying(boolean playing) {
        setRunning(playing);
    }
}
