/*
 * Shows an AwaitingLoadDialogFragment for a dialog tag that arrives through LiveData. It does so
 * only when the global licence status is unlocked and the fragment manager can still accept a
 * transaction.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Shows the app's dialog notices (AppConfig.dialogEvents: the tag of an AwaitingLoadDialogFragment
 * to show once unlocked) on a screen hosting the rhythm editor. The main screen observes them
 * itself, so there this does nothing; a dialog already showing under the tag is not shown twice.
 */
public final class ActivityNoticeObserver implements Observer {
    public final ActivityContext activity;

    public ActivityNoticeObserver(ActivityContext activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        if (value == null || activity instanceof MainScreenActivity) {
            return;
        }
        String tag = (String) value;
        Object status = ((LiveData) AppConfig.instance.licenseStatus).getValue();
        // Any status other than STATUS_UNLOCKED, including one not yet known, drops the tag;
        // nothing keeps it for a later try.
        if (status != LicenseStatus.STATUS_UNLOCKED || activity.getSupportFragmentManager().isStateSaved()
                || activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        new AwaitingLoadDialogFragment().show(activity.getSupportFragmentManager(), tag);
    }
}
