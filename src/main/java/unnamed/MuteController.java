/*
 * Holds the mute mode the presenter reports and redraws the options menu whenever that mode
 * changes. updateMenu, run while the menu is rebuilt, finds menu_mute again and checks it only in
 * mode 1.
 */
package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.melvario.metronome.R;

/**
 * The live screen's mute item (menu_mute): toggling asks the presenter to mute or unmute the
 * clicks; the presenter reports the mode back (setMode: 0 sounding, 1 muted) and the item shows it.
 */
public final class MuteController {
    public final Activity activity;
    public MenuItem item;
    public int mode;

    public MuteController(Activity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void toggle(Object presenter) {
        // Only a SetlistPresenter can be muted here. Any other presenter, or null, is ignored, and
        // mode stays as it was until the presenter reports back.
        if (presenter instanceof SetlistPresenter) {
            SetlistPresenter setlistPresenter = (SetlistPresenter) presenter;
            setlistPresenter.setMuted(!setlistPresenter.muted);
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
        activity.invalidateOptionsMenu();
    }

    public final void updateMenu(Menu menu) {
        item = menu.findItem(R.id.menu_mute);
        if (item != null) {
            item.setCheckable(true);
            item.setChecked(mode == 1);
        }
    }
}
