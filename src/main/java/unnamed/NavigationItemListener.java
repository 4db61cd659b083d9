/*
 * Turns a selected menu id into navigation on the shared MainNavigator. The three bottom-bar tabs
 * empty the fragment back stack, and presets and setlists then push their list fragment under a
 * fixed tag. Side bar ids start another screen, show a dialog or open a link, and then close the
 * drawer. Every handled id returns true; an unknown id returns false and leaves the drawer open.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.melvario.metronome.InstrumentiveDescriptionActivity;
import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.TunerDescriptionActivity;
import com.melvario.metronome.UpTempoDescriptionActivity;
import com.melvario.metronome.sync.SyncActivity;

/**
 * Item clicks of the bottom bar (metronome, presets, setlists) and of the side bar.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    public final MainNavigator navigator;

    public NavigationItemListener(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        MetronomeBeatsActivity activity = navigator.activity;
        int id = menuItem.getItemId();
        if (id == R.id.metronome) {
            // The metronome tab only empties the back stack; no fragment is added for it.
            navigator.popBackStack();
            return true;
        }
        if (id == R.id.presets) {
            // A null bottom bar counts as a fresh selection, so the library is restored or created
            // rather than reset.
            if (navigator.bottomNavigation == null || navigator.bottomNavigation.getSelectedItemId() != R.id.presets) {
                navigator.popBackStack();
                // A library stack saved by popToLibrary comes back as it was.
                if (navigator.libraryStackSaved) {
                    // The flag is cleared before restoring, so a saved stack comes back only once
                    // and a later selection adds a new library.
                    navigator.libraryStackSaved = false;
                    activity.getSupportFragmentManager().restoreBackStack("library");
                } else {
                    navigator.addFragment(new PresetLibraryFragment(), "library");
                }
            } else {
                // Reselecting presets resets the stack and shows the library again.
                navigator.popBackStack();
                navigator.addFragment(new PresetLibraryFragment(), "library");
            }
            return true;
        }
        if (id == R.id.setlists) {
            navigator.popBackStack();
            // Setlists always start from a new list fragment; no saved stack is kept for them.
            navigator.addFragment(new SetlistsFragment(), "setlists");
            return true;
        }
        // Side bar items close the drawer after starting their screen.
        if (id == R.id.menu_tuner) {
            openAppOrDescription("com.gartetec.tuner", TunerDescriptionActivity.class);
        } else if (id == R.id.menu_uptempo) {
            openAppOrDescription("com.gartetec.tempo", UpTempoDescriptionActivity.class);
        } else if (id == R.id.menu_instrumentive) {
            openAppOrDescription("com.instrumentive.musicnotes", InstrumentiveDescriptionActivity.class);
        } else if (id == R.id.menu_sync) {
            activity.startActivity(new Intent(activity, SyncActivity.class));
        } else if (id == R.id.menu_export) {
            // These screens are started by class name, so startActivity throws
            // ActivityNotFoundException if no activity with that name is declared.
            activity.startActivity(new Intent().setClassName(activity, "com.melvario.metronomepro.activities.ExportActivity"));
        } else if (id == R.id.menu_import) {
            activity.startActivity(new Intent().setClassName(activity, "com.melvario.metronomepro.activities.ImportActivity"));
        } else if (id == R.id.menu_settings) {
            activity.startActivity(new Intent().setClassName(activity, "com.melvario.metronome.settings.MetronomePreferenceActivity"));
        } else if (id == R.id.menu_go_pro_presets || id == R.id.menu_go_pro_setlists) {
            // The source label tells the presets item from the setlists item.
            MainTabsFragment.showGoProDialog(activity, GoProFragment.newInstance(id == R.id.menu_go_pro_presets ? "sidebar_presets" : "sidebar_setlists", true));
        } else if (id == R.id.menu_remove_ads) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // The tag check stops a second dialog from stacking up when the item is tapped again
            // while one is showing.
            if (fm.findFragmentByTag("RemoveAdsDialogFragment") == null) {
                RemoveAdsDialogFragment.newInstance("sidebar").show(fm, "RemoveAdsDialogFragment");
            }
        } else if (id == R.id.menu_manage_subscription) {
            Uri uri = AppConfig.instance.getManageSubscriptionUri();
            // Without a link nothing is opened, but the drawer still closes below.
            if (uri != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } else {
            // Unhandled ids leave before closeDrawer, so the drawer stays as it is.
            return false;
        }
        navigator.closeDrawer();
        return true;
    }

    /**
     * Opens the companion app when installed, otherwise its description screen.
     */
    public final void openAppOrDescription(String packageName, Class descriptionActivity) {
        MetronomeBeatsActivity activity = navigator.activity;
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which selects the description screen.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            launch = new Intent(activity, descriptionActivity);
            // The source extra is set only on the description intent; the companion app's own
            // launch intent is started unchanged.
            launch.putExtra("source", "side_bar");
        }
        activity.startActivity(launch);
    }
}
