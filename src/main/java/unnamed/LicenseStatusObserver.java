/*
 * Reacts to licence status changes on the main screen in one of two roles fixed by the
 * constructor. The navigator constructor sets kind 0 and keeps the activity, which is needed to
 * find the navigation view. The fragment constructor takes kind from the caller and has no
 * activity, so it needs a non-zero kind; 0 would cast the fragment to MainNavigator. Every
 * non-zero kind takes the fragment path.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationView;
import com.melvario.metronome.R;

/**
 * Licence status observers of the main screen; kind selects the role.
 * 0: the navigator rebuilds the side bar for the new status.
 * 1: the metronome tab rebuilds its screen (pending, locked or full) and its toolbar menu.
 */
public final class LicenseStatusObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Activity activity;

    public LicenseStatusObserver(MainNavigator navigator, Activity activity) {
        this.kind = 0;
        this.target = navigator;
        this.activity = activity;
    }

    public LicenseStatusObserver(BeatEditorFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.activity = null;
    }

    @Override
    public void onChanged(Object value) {
        LicenseStatus status = (LicenseStatus) value;
        if (kind == 0) {
            MainNavigator navigator = (MainNavigator) target;
            NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
            // If the activity's layout has no nav_view, the change is ignored.
            if (navigationView != null) {
                navigator.configureSideBar(navigationView, status);
                // Runs after configureSideBar, on the navigation view's current menu.
                MainNavigator.updateManageSubscriptionItem(navigationView.getMenu());
            }
            return;
        }
        BeatEditorFragment fragment = (BeatEditorFragment) target;
        // Only a change of status rebuilds; the view may not exist yet.
        if (status != fragment.licenseStatus && fragment.contentContainer != null) {
            // setupPresenter stops the old screen, so the new one is started if the tab was.
            boolean wasStarted = fragment.started;
            // Rebuilds for the last layout mode, so the screen keeps its layout across the status
            // change.
            fragment.setupPresenter(fragment.lastLayoutMode);
            // A tab that was not started stays stopped; started is set only when a presenter
            // exists.
            if (wasStarted && fragment.presenter != null) {
                fragment.presenter.onStart();
                fragment.started = true;
            }
            // The toolbar menu is refreshed after the screen rebuild, whether or not the screen
            // was restarted.
            fragment.refreshMenu();
        }
    }
}
