/*
 * Re-runs the global licence status check whenever a non-null value arrives while the main screen
 * is not finishing.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer on app state for the main screen. Kind 2 follows purchase events: a purchase may have
 * changed the licence, so the status is checked again.
 */
public final class ActivityStateObserver implements Observer {
    public final int kind;
    public final MainScreenActivity activity;
    public final AppState state;

    public ActivityStateObserver(MainScreenActivity activity, AppState state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onChanged(Object value) {
        // A null value or a finishing activity leaves the status unchecked.
        if (value != null && !activity.isFinishing()) {
            AppConfig.instance.checkStatus();
        }
    }
}
