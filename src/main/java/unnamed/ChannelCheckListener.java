/*
 * Forwards a radio button's check to the settings row that owns it, casting the row by kind.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * The radio button of a sound settings row: kind 0 an audio channel row (ChannelPreference),
 * kind 1 a preset sound row (PresetPreference). Checking the button chooses the row.
 */
public final class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object row;
    public final int kind;

    public ChannelCheckListener(Object row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a check counts; a button being unchecked reaches no row.
        if (!isChecked) {
            return;
        }
        // Any kind other than 0 is cast as a preset row.
        if (kind == 0) {
            ((ChannelPreference) row).onUserToggle(true);
        } else {
            ((PresetPreference) row).onUserToggle(true);
        }
    }
}
