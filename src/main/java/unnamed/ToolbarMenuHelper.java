/*
 * Stores the reported volume level and dims the toolbar's mute item to match, while mute toggling
 * is forwarded to the presenter. Muted here means level 0. toggleMute does not change level, so
 * the dimming follows only what setTempo reports next.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.melvario.metronome.R;

/**
 * The volume part of a drums-mode screen's toolbar (rhythm editor, mixer): the volume level in
 * percent the presenter reported (100 at first), whether the mixer changes what is heard (masked)
 * and whether the note value field is hidden. The mute item toggles muting of the presenter.
 */
public final class ToolbarMenuHelper {
    public final Activity activity;
    public final View.OnClickListener listener;
    public int level = 100;
    public boolean masked;
    public boolean hideNoteValueInput;

    public ToolbarMenuHelper(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // The mute item (menu_mute, an action view once laid out) is dimmed while the level is 0.
    public final void setTempo(int level) {
        this.level = level;
        // Without a window or decor view only the level is stored; the item stays as it was until
        // a later call finds one.
        final View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (decor == null) {
            return;
        }
        // Posted so the lookup runs on a later main-thread pass, after pending layout. It reads
        // level at that time, so several quick calls all dim by the newest level.
        decor.post(new Runnable() {
            @Override
            public void run() {
                View item = decor.findViewById(R.id.menu_mute);
                if (item != null) {
                    item.setAlpha(isMuted() ? 0.5f : 1f);
                }
            }
        });
    }

    public final boolean isMuted() {
        return level == 0;
    }

    public final void toggleMute(DrumsModeHolder presenter) {
        if (presenter != null) {
            presenter.setMuted(!presenter.muted);
        }
    }
}
