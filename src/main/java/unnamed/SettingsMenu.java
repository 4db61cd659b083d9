/*
 * Static helper that sets a spacer's visibility and wires a view to open a two-item popup that
 * runs one of two callbacks.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.melvario.metronome.R;

/**
 * The sound menu of the preset edit screen (layouts without the mode toggle): a tap on the menu
 * view offers sound on and sound off.
 */
public final class SettingsMenu {

    private SettingsMenu() {
    }

    public static void setup(final ActivityContext activity, final View menuView, View spacer, boolean showSpacer,
                             final Runnable onSoundOn, final Runnable onSoundOff) {
        if (spacer != null) {
            spacer.setVisibility(showSpacer ? View.VISIBLE : View.GONE);
        }
        // The spacer is still applied when there is no menu view; in that case no click handler is
        // set.
        if (menuView == null) {
            return;
        }
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to the menu view.
                PopupMenu popup = new PopupMenu(activity, menuView);
                popup.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.preset_edit_sound_on);
                popup.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.preset_edit_sound_off);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(android.view.MenuItem item) {
                        (item.getItemId() == 0 ? onSoundOn : onSoundOff).run();
                        return true;
                    }
                });
                popup.show();
            }
        });
    }
}
