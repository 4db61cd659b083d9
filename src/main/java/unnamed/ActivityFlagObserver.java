/*
 * Shows the metronome fragment through the activity's navigationHelper when a truthy value
 * arrives. After the fragment manager has saved state, fragment transactions are no longer
 * allowed, so it sets needsRefresh or needsReload for later instead.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Refresh (kind 0) and reload (kind 1) events of the main screen. The metronome tab is rebuilt at
 * once, or on the next resume when the fragment state is already saved.
 */
public final class ActivityFlagObserver implements Observer {
    public final int kind;
    public final MainScreenActivity activity;

    public ActivityFlagObserver(MainScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Null and false mean no event; any other value counts as one, not only true.
        if (value == null || Boolean.FALSE.equals(value)) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            if (kind == 0) {
                activity.needsRefresh = true;
            } else {
                activity.needsReload = true;
            }
            return;
        }
        activity.navigationHelper.showMetronomeFragment();
    }
}
