/*
 * Observer whose kind picks the branch in onChanged. Kind 1 treats view as a TextView and value as
 * the text to show. Any other kind treats value as a LicenseStatus and view as a
 * BottomNavigationView, and stores the status on the activity before updating the ads, the side
 * bar and the tabs.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronome.R;

/**
 * Main screen views that follow a value. Kind 0: the bottom bar, side bar and ads follow the
 * licence status. Kind 1: the side bar header shows the signed-in user's e-mail.
 */
public final class ViewStateObserver implements Observer {
    public final int kind;
    public final MainScreenActivity activity;
    public final View view;

    public ViewStateObserver(MainScreenActivity activity, View view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            if (view != null) {
                TextView email = (TextView) view;
                // A null value clears the text and uses GONE, so the header takes no space.
                email.setText(value != null ? String.valueOf(value) : "");
                email.setVisibility(value != null ? View.VISIBLE : View.GONE);
            }
            return;
        }
        // A value that is not a LicenseStatus throws a ClassCastException here; null passes the
        // cast.
        LicenseStatus status = (LicenseStatus) value;
        // accessStatus is assigned before the ad update runs, so anything that reads it there sees
        // this status.
        activity.accessStatus = status;
        activity.updateAdVisibility();
        // The side bar is rebuilt only when the status differs from the last one seen, so repeated
        // equal values do no menu work.
        if (activity.navigationView != null && status != activity.lastStatus) {
            activity.navigationHelper.configureSideBar(activity.navigationView, status);
        }
        // lastStatus is updated even when navigationView is null, so a side bar attached later is
        // configured only on the next change of status.
        activity.lastStatus = status;
        if (view != null) {
            // Presets and setlists are pro tabs; locked users reach the offer from the side bar.
            boolean unlocked = status == LicenseStatus.STATUS_UNLOCKED;
            // The cast requires that, for kinds other than 1, view is a BottomNavigationView or
            // null.
            Menu menu = ((BottomNavigationView) view).getMenu();
            MenuItem presets = menu.findItem(R.id.presets);
            if (presets != null && !unlocked) {
                presets.setVisible(false);
            }
            MenuItem setlists = menu.findItem(R.id.setlists);
            if (setlists != null) {
                // The setlists tab is visible exactly when the status is STATUS_UNLOCKED.
                setlists.setVisible(unlocked);
            }
        }
    }
}
