/*
 * Runs navigation for the metronome activity: the start-side drawer, the bottom bar and fragment
 * swaps in root_container. The constructor restores libraryStackSaved from the SavedStateRegistry,
 * ties a back-press callback to the drawer and observes the license status. configureSideBar
 * rebuilds the drawer menu from that status and from which companion apps are installed. Fragment
 * methods either clear the back stack or push onto it, and popToLibrary saves a stack whose bottom
 * entry is named library instead of discarding it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.savedstate.SavedStateRegistry;

import com.melvario.metronome.InstrumentiveDescriptionActivity;
import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.TunerDescriptionActivity;
import com.melvario.metronome.UpTempoDescriptionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.EnumSet;

public final class MainNavigator {
    public final MetronomeBeatsActivity activity;
    public final DrawerLayout drawerLayout;
    public final MetronomeBeatsActivity context;
    /**
     * Set again on each configureSideBar call and read to choose the up-tempo item's title
     * variant.
     */
    public Labels labels;
    /**
     * Promo targets whose menu item is visible but whose companion app is not installed;
     * configureSideBar rebuilds it.
     */
    public final EnumSet hiddenItems = EnumSet.noneOf(PromoTarget.class);

    /**
     * True once the library back stack has been saved; the constructor reads it back from saved
     * state.
     */
    public boolean libraryStackSaved;
    /**
     * May stay null, and updateBottomNavigationSelection does nothing until it is set.
     */
    public BottomNavigationView bottomNavigation;

    public MainNavigator(MetronomeBeatsActivity metronomeBeatsActivity) {
        MetronomeBeatsActivity metronomeBeatsActivity2 = metronomeBeatsActivity;
        this.activity = metronomeBeatsActivity2;
        this.drawerLayout = (DrawerLayout) metronomeBeatsActivity2.findViewById(R.id.drawer_layout);
        SavedStateRegistry sequence = metronomeBeatsActivity2.getSavedStateRegistry();
        // A missing bundle or key means the stack was never saved, so the flag starts false.
        BaseBundle bundle = sequence.consumeRestoredStateForKey("navigator.libraryStackSaved");
        boolean z = true;
        if (bundle == null || !bundle.getBoolean("navigator.libraryStackSaved")) {
            z = false;
        }
        this.libraryStackSaved = z;
        // Registers a provider under the same key that was just read.
        sequence.registerSavedStateProvider("navigator.libraryStackSaved", new SavedStateSaver(this, 3));
        DrawerLayout drawerLayout2 = this.drawerLayout;
        // Layouts without drawer_layout get no drawer back handling.
        if (drawerLayout2 != null) {
            View drawer = metronomeBeatsActivity2.findViewById(R.id.nav_view);
            // The callback starts from whether nav_view is open, treating a missing nav_view as
            // closed, and the drawer listener gets the same callback.
            DrawerBackCallback co = new DrawerBackCallback(this, drawer != null ? drawerLayout2.isDrawerOpen(drawer) : false);
            metronomeBeatsActivity2.getOnBackPressedDispatcher().addCallback(metronomeBeatsActivity2, co);
            drawerLayout2.addDrawerListener(new DrawerCloseListener(this, co));
        }
        // Keeps the activity as context, then observes license status with the activity as
        // lifecycle owner, so updates arrive only while it is started and stop when it is
        // destroyed.
        this.context = metronomeBeatsActivity2;
        ((LiveData) AppConfig.instance.licenseStatus).observe(metronomeBeatsActivity2, new LicenseStatusObserver(this, metronomeBeatsActivity2));
    }

    public static void updateManageSubscriptionItem(Menu menu) {
        Uri uri = AppConfig.instance.getManageSubscriptionUri();
        int i = 0;
        // Adds or removes the item so its presence matches whether a manage-subscription Uri
        // exists. When the two already agree nothing changes, so repeated calls never duplicate
        // it; an added item goes into side_bar_other_group at order 2.
        if (uri != null) {
            i = 1;
        }
        MenuItem findItem = menu.findItem(R.id.menu_manage_subscription);
        if (i != (findItem != null ? 1 : 0)) {
            if (i != 0) {
                menu.add(R.id.side_bar_other_group, R.id.menu_manage_subscription, 2, R.string.manage_subscription).setIcon(R.drawable.ic_baseline_card_membership_24);
            } else {
                menu.removeItem(R.id.menu_manage_subscription);
            }
        }
    }

    /**
     * Looks up bottom_navigation on each call instead of using the bottomNavigation field, so it
     * works while that field is null.
     */
    public void setPresetsVisible(boolean z) {
        ((BottomNavigationView) this.activity.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.presets).setVisible(z);
    }

    public void updateBottomNavigationSelection() {
        if (this.bottomNavigation != null) {
            int i;
            // Only the preset library, setlists and beat editor fragments map to a bottom item;
            // for any other fragment the selection is left as it is.
            Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
            if (fragment instanceof PresetLibraryFragment) {
                i = R.id.presets;
            } else if (fragment instanceof SetlistsFragment) {
                i = R.id.setlists;
            } else if (fragment instanceof BeatEditorFragment) {
                i = R.id.metronome;
            } else {
                return;
            }
            if (this.bottomNavigation.getSelectedItemId() != i) {
                // The listener is detached while selecting, because setSelectedItemId would
                // otherwise call it and navigate again for a change that navigation itself caused;
                // a new listener is attached afterwards.
                this.bottomNavigation.setOnNavigationItemSelectedListener(null);
                this.bottomNavigation.setSelectedItemId(i);
                BottomNavigationView bottomNavigationView = this.bottomNavigation;
                if (bottomNavigationView != null) {
                    bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
                }
            }
        }
    }

    public void configureSideBar(NavigationView navigationView, LicenseStatus licenseStatus) {
        MetronomeBeatsActivity metronomeBeatsActivity = this.activity;
        // A null tint list keeps each icon's own colors.
        navigationView.setItemIconTintList(null);
        Menu menu = navigationView.getMenu();
        // Clearing before inflating lets this run again on each license change without stacking
        // duplicate items.
        menu.clear();
        metronomeBeatsActivity.getMenuInflater().inflate(R.menu.side_bar_options, menu);
        int tunerResource = TunerDescriptionActivity.zeroFlag;
        if (!PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tuner") && PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tuner")) {
            menu.removeItem(R.id.menu_tuner);
        }
        int[] upTempoResources = UpTempoDescriptionActivity.featureTextIds;
        if (!PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tempo") && PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tempo")) {
            menu.removeItem(R.id.menu_uptempo);
        }
        int instrumentiveResource = InstrumentiveDescriptionActivity.NO_FLAGS;
        if (!PackageUtils.isInstalled(metronomeBeatsActivity, "com.instrumentive.musicnotes") && PackageUtils.isInstalled(metronomeBeatsActivity, "com.instrumentive.musicnotes")) {
            menu.removeItem(R.id.menu_instrumentive);
        }
        // A null or unknown status adds no feature items and leaves the subscription item
        // untouched.
        if (!(licenseStatus == null || licenseStatus == LicenseStatus.STATUS_UNKNOWN)) {
            if (licenseStatus == LicenseStatus.STATUS_UNLOCKED) {
                // Unlocked users get sync, export and import at order 1.
                menu.add(R.id.side_bar_features_group, R.id.menu_sync, 1, R.string.menu_item_sync).setIcon(R.drawable.ic_baseline_sync_24);
                menu.add(R.id.side_bar_features_group, R.id.menu_export, 1, R.string.menu_item_export).setIcon(R.drawable.ic_baseline_upload_24);
                menu.add(R.id.side_bar_features_group, R.id.menu_import, 1, R.string.import_btn).setIcon(R.drawable.ic_baseline_download_24);
            } else {
                // Locked users see the upgrade items, plus a remove-ads entry at order 0 only when
                // a positive number of minutes is offered.
                menu.findItem(R.id.menu_go_pro_setlists).setVisible(true);
                menu.findItem(R.id.menu_go_pro_presets).setVisible(true);
                if (RxPlugins.getRemoveAdsMinutes(this.context) > 0) {
                    menu.add(R.id.side_bar_features_group, R.id.menu_remove_ads, 0, getRemoveAdsTitle()).setIcon(R.drawable.ic_rewarded_ad);
                }
            }
            updateManageSubscriptionItem(menu);
        }
        this.labels = Labels.from(metronomeBeatsActivity);
        MenuItem findItem2 = menu.findItem(R.id.menu_uptempo);
        boolean isPackageInstalled = PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tempo");
        if (findItem2 != null) {
            if (isPackageInstalled) {
                findItem2.setTitle(R.string.menu_item_uptempo_installed);
            } else {
                // Without the companion app the title follows the label variant: index 1 selects
                // the b text, 2 the c text, and any other value the default.
                int variant = VariantSelector.indexOf(this.labels.variant);
                if (variant != 1) {
                    if (variant != 2) {
                        findItem2.setTitle(R.string.menu_item_uptempo);
                    } else {
                        findItem2.setTitle(R.string.menu_item_uptempo_c);
                    }
                } else {
                    findItem2.setTitle(R.string.menu_item_uptempo_b);
                }
            }
        }
        // Cleared first so targets from a previous build do not linger.
        this.hiddenItems.clear();
        trackHiddenItem(menu, R.id.menu_tuner, PromoTarget.TUNER, PackageUtils.isInstalled(metronomeBeatsActivity, "com.gartetec.tuner"));
        trackHiddenItem(menu, R.id.menu_uptempo, PromoTarget.UP_TEMPO, isPackageInstalled);
        trackHiddenItem(menu, R.id.menu_instrumentive, PromoTarget.INSTRUMENTIVE, PackageUtils.isInstalled(metronomeBeatsActivity, "com.instrumentive.musicnotes"));
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    public void showMetronomeFragment() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // A null name with the inclusive flag empties the whole back stack before the replace.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.root_container, new BeatEditorFragment(), (String) null);
        // commitNow makes the new fragment findable by id at once, which
        // updateBottomNavigationSelection relies on.
        fragmentTransaction.commitNow();
        updateBottomNavigationSelection();
    }

    /**
     * Opens the side bar.
     */
    public void show() {
        // Does nothing when the layout has no drawer.
        if (this.drawerLayout != null) {
            this.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void popToLibrary() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // Only a back stack whose bottom entry is named library is saved under that name, with the
        // flag set, so it can be restored later; any other stack is popped and its fragments
        // discarded.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The bottom entry of the back stack.
            FragmentManager.BackStackEntry fragmentTransaction = fragmentManager.getBackStackEntryAt(0);
            if ("library".equals(fragmentTransaction.getName())) {
                this.libraryStackSaved = true;
                fragmentManager.saveBackStack("library");
                return;
            }
        }
        popBackStack();
    }

    public void openPreset(Preset preset) {
        MetronomeBeatsActivity metronomeBeatsActivity = this.activity;
        // Applies the preset's settings first, then saves or clears the back stack, then shows a
        // beat editor carrying the preset as a parcel in its arguments.
        AppServiceLocator.from(metronomeBeatsActivity).applySettings(preset.getSettings());
        popToLibrary();
        FragmentManager fragmentManager = metronomeBeatsActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        BeatEditorFragment beatEditorFragment = new BeatEditorFragment();
        Bundle bundle = new Bundle();
        BoundaryAdapter boundaryAdapter = new BoundaryAdapter(bundle, 6);
        boundaryAdapter.putPreset(new PresetParcel(preset));
        beatEditorFragment.setArguments(boundaryAdapter.getBundle());
        fragmentTransaction.replace(R.id.root_container, beatEditorFragment, (String) null);
        // The editor is not added to the back stack, so it becomes the new base screen; commit
        // runs asynchronously.
        fragmentTransaction.commit();
    }

    public void popBackStack() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // Asynchronous counterpart of the immediate pop in showMetronomeFragment: a null name with
        // the inclusive flag removes every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void closeDrawer() {
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            // A drawer layout without a start drawer throws "No drawer view found with gravity".
            drawerLayout2.closeDrawer(GravityCompat.START);
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.root_container, fragment, (String) null);
        // The back-stack entry is unnamed, so back returns to the previous screen.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    public void addFragment(ToolbarFragment toolbarFragment, String str) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.root_container, toolbarFragment, (String) null);
        // A first entry named library is what popToLibrary looks for when deciding to save the
        // stack.
        fragmentTransaction.addToBackStack(str);
        fragmentTransaction.commit();
    }

    // Records a visible menu entry whose companion app is not installed.
    public void trackHiddenItem(Menu menu, int itemId, PromoTarget actionType, boolean installed) {
        MenuItem item = menu.findItem(itemId);
        // Items missing from the menu or already hidden are not recorded.
        if (item != null && item.isVisible() && !installed) {
            this.hiddenItems.add(actionType);
        }
    }

    public String getRemoveAdsTitle() {
        Context context2 = this.context;
        // While ad removal is active the title shows the remaining time; otherwise it offers the
        // duration, converting minutes to milliseconds, so 30 minutes gives 1800000.
        if (RxPlugins.isAdsRemoved(context2)) {
            return context2.getString(R.string.ads_removed_active, RemoveAdsDialogFragment.formatDuration(context2, RxPlugins.getAdsRemovedRemaining(context2)));
        }
        return context2.getString(R.string.menu_remove_ads_duration, RemoveAdsDialogFragment.formatDuration(context2, RxPlugins.getRemoveAdsMinutes(context2) * 60000L));
    }
}
