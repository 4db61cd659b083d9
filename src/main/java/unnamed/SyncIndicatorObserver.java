/*
 * Turns a SyncIndicator value from a LiveData into the visibility, opacity and tint of the
 * toolbar's sync views. HIDDEN collapses the whole container. Every other state first shows the
 * container, then sets the spinner and the icon, either of which may be null and is skipped if so.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

/**
 * Shows a StatusTracker's SyncIndicator in the toolbar: nothing when HIDDEN, a spinner while
 * SYNCING, the sync icon otherwise (dimmed while QUEUED, red on ERROR).
 */
public final class SyncIndicatorObserver implements Observer<Object> {
    public final View container;
    public final ImageView icon;
    public final ProgressBar progress;

    public SyncIndicatorObserver(View container, ImageView icon, ProgressBar progress) {
        this.container = container;
        this.icon = icon;
        this.progress = progress;
    }

    @Override
    public void onChanged(Object value) {
        // A null value is treated like HIDDEN, so an unset LiveData hides the indicator.
        SyncIndicator state = value == null ? SyncIndicator.HIDDEN : (SyncIndicator) value;
        if (state == SyncIndicator.HIDDEN) {
            container.setVisibility(View.GONE);
            // Returning early leaves the spinner and icon as they were; only the container is
            // hidden.
            return;
        }
        container.setVisibility(View.VISIBLE);
        boolean syncing = state == SyncIndicator.SYNCING;
        // The spinner shows only while SYNCING and is GONE in every other state.
        if (progress != null) {
            progress.setVisibility(syncing ? View.VISIBLE : View.GONE);
        }
        if (icon != null) {
            // INVISIBLE keeps the icon's layout space while the spinner is shown, so the toolbar
            // does not shift.
            icon.setVisibility(syncing ? View.INVISIBLE : View.VISIBLE);
            // Alpha and tint are set on every call, so a state left behind never keeps its
            // dimming.
            icon.setAlpha(state == SyncIndicator.QUEUED ? 0.5f : 1.0f);
            // Passing null clears the red tint once the state leaves ERROR.
            icon.setImageTintList(state == SyncIndicator.ERROR ? ColorStateList.valueOf(0xFFFF5252) : null);
        }
    }
}
