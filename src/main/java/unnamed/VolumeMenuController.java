/*
 * Keeps the mute menu icon in step with a presenter's mute state. A tap flips the presenter's
 * muted flag. The presenter answers through setMenuMode, which stores the mode and invalidates the
 * options menu. prepareMenu then picks the icon from the stored mode.
 */
package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.melvario.metronome.R;

/**
 * The song screen's mute item (menu_mute): a tap asks the presenter to mute or unmute; the
 * presenter reports the mode (setMenuMode: 0 sounding, 1 muted) and the icon follows it.
 */
public final class VolumeMenuController {
    public final Activity activity;
    public MenuItem item;
    public int menuMode;

    public VolumeMenuController(Activity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
        // The mode is stored first so that prepareMenu reads the new value when the menu is
        // prepared again.
        activity.invalidateOptionsMenu();
    }

    public final void onMuteSelected(Object presenter) {
        // Null and any other presenter type are ignored.
        if (presenter instanceof SongPlaybackPresenter) {
            SongPlaybackPresenter songPresenter = (SongPlaybackPresenter) presenter;
            songPresenter.setMuted(!songPresenter.muted);
        }
    }

    public final void prepareMenu(Menu menu) {
        item = menu.findItem(R.id.menu_mute);
        // A menu without menu_mute leaves item null and changes nothing. Any mode other than 1
        // shows the sounding icon.
        if (item != null) {
            item.setIcon(menuMode == 1 ? R.drawable.ic_volume_off_white_24px : R.drawable.ic_volume_up_white_24px);
        }
    }
}
