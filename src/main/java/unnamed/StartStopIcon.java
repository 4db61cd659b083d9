/*
 * Switches the same icons and descriptions as StartStopButton, and also remembers the last state
 * in active. The view is left untouched until setActive is first called.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.melvario.metronome.R;

/**
 * The start/stop button's icon: a play symbol while stopped, a stop symbol while playing.
 */
public final class StartStopIcon {
    public final Context context;
    public final ImageView view;
    public boolean active;

    public StartStopIcon(Context context, ImageView view) {
        this.context = context;
        this.view = view;
    }

    public final void setActive(boolean active) {
        // The flag is stored first, so it always matches the state last requested.
        this.active = active;
        view.setImageResource(active ? R.drawable.ic_stop_vector : R.drawable.ic_play_vector);
        view.setContentDescription(context.getString(active ? R.string.stop : R.string.start));
    }
}
