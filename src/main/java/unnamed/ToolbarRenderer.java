/*
 * Writes the tempo into the toolbar subtitle and picks the mute icon in one pass. muted and
 * soundEnabled are read only then, so changing them shows nothing until showTempo runs again.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;

/**
 * The preset edit screen's toolbar: the tempo as subtitle and the mute item's icon (off while
 * muted or while the play mode has no sound).
 */
public final class ToolbarRenderer {
    public final ActivityContext activity;
    public final MuteStateCallback callback;
    public boolean muted;
    public boolean soundEnabled = true;

    public ToolbarRenderer(ActivityContext activity, MuteStateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void showTempo(int tempo) {
        Toolbar toolbar = callback.toolbar();
        // With no toolbar yet, nothing is drawn and the tempo is not remembered.
        if (toolbar == null) {
            return;
        }
        toolbar.setSubtitle(activity.getString(R.string.preset_edit_tempo, tempo));
        MenuItem mute = toolbar.getMenu().findItem(R.id.menu_mute);
        if (mute != null) {
            // Example: with muted false but soundEnabled false, the off icon still shows.
            mute.setIcon(muted || !soundEnabled ? R.drawable.ic_volume_off_white_24px : R.drawable.ic_volume_up_white_24px);
        }
    }
}
