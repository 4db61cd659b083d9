/*
 * Base activity for the main screen. onCreate builds the layout, view model, navigation helper,
 * account tracking, side bar, bottom bar, first fragment and the LiveData observers. Later
 * lifecycle callbacks keep that state current. Flags such as needsRefresh, needsReload,
 * pendingDialogTag and pendingPostResume are consumed and reset in onResume and onPostResume,
 * which also recheck license status, ad visibility and the side bar. The callback set on the
 * account tracker in onCreate is removed again in onDestroy.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainScreenActivity extends ActivityContext implements BeatEditorHost {
    public MainNavigator navigationHelper;

    public boolean needsRefresh;

    public boolean needsReload;

    public NavigationView navigationView;

    public LicenseStatus accessStatus;

    public StatusTracker accountObserver;

    public ViewGroup adContainer;

    public View bottomInsetSpacer;


    public AdBannerController adController;

    public String pendingDialogTag;

    public LicenseStatus lastStatus;

    public boolean pendingPostResume = false;

    public boolean hasPendingUpdate;

    public TipController tipController;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys go to MediaHelpers first; only events it does not consume reach the default
        // dispatch.
        if (MediaHelpers.handleMediaKeyEvent(this, event, PlayMode.NORMAL)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ads show only when accessStatus is set and is not STATUS_UNLOCKED, and the user is not
     * premium. The controller is created once and then reused. Otherwise the container is emptied
     * and the controller is destroyed and dropped, so the next call that qualifies creates a new
     * one. For example, a null accessStatus makes isInteractiveUI false, so ads are hidden and the
     * spacer is GONE.
     */
    public final void updateAdVisibility() {
        boolean isInteractiveUI = accessStatus != null && accessStatus != LicenseStatus.STATUS_UNLOCKED;
        boolean isPremium = RxPlugins.isPremium(this);

        if (isInteractiveUI && !isPremium) {
            // Show and Initialize Ad manager
            if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
            if (adController == null) {
                adController = new AdBannerController(this, adContainer);
            }
        } else {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
            }
            if (adController != null) {
                adController.onDestroy(this);
                adController = null;
            }
        }

        // The spacer is shown only while ads apply but are suppressed
        if (bottomInsetSpacer != null) {
            bottomInsetSpacer.setVisibility((isInteractiveUI && isPremium) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps the root container to a MixerFragment and records it on the back stack, so Back
     * returns to the screen shown before.
     */
    @Override
    public final void onHide() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.root_container, new MixerFragment(), null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showBeatEditor(View sharedElement) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);

        if (sharedElement != null) {
            // The name must match the transitionName of the matching view in the editor fragment,
            // or the shared-element animation does not run.
            fragmentTransaction.addSharedElement(sharedElement, "beat_editor_transition");
        }

        fragmentTransaction.replace(R.id.root_container, RhythmEditorFragment.newInstance(false), null);
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * The dialog appears only for STATUS_UNLOCKED, with str as its fragment tag; any other status
     * drops the request without notice.
     */
    public final void showDialogIfUnlocked( String str, LicenseStatus licenseStatus) {
        if (licenseStatus == LicenseStatus.STATUS_UNLOCKED) {
            AwaitingLoadDialogFragment awaitingLoadDialogFragment = new AwaitingLoadDialogFragment();
            awaitingLoadDialogFragment.show(getSupportFragmentManager(), str);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that inflated views use it.
        setTheme(R.style.MainTheme);
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());

        setTitle(R.string.app_name_short);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.root_layout);

        ViewModelProvider provider = new ViewModelProvider(this);
        Class modelClass = MainViewModel.class;
        String viewModelName = modelClass.getCanonicalName();
        if (viewModelName != null) {
            // Builds the same key that ViewModelProvider uses by default. The canonical name is
            // null for local and anonymous classes, and that case ends in the exception at the end
            // of this method.
            MainViewModel viewModel = (MainViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelName), modelClass);
            // The PendingIntent relaunches this activity with its current intent;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplication(), 0, this.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            viewModel.intentHandler.attach(viewModel.application, pendingIntent, new InsetListener(27));
            getLifecycle().addObserver(new ViewModelAction(viewModel, 1));

            navigationHelper = new MainNavigator((MetronomeBeatsActivity) this);
            // This callback is stored on the tracker that getInstance returns; onDestroy sets it
            // back to null so the tracker stops pointing at this activity.
            SyncAccountTracker.getInstance(this).callbacks.third = new SessionHost(this, 3);
            accountObserver = new StatusTracker(SyncAccountTracker.getInstance(this), this, new StartupRunnable(this, 1));
            navigationView = findViewById(R.id.nav_view);

            // Set up the side bar for the current license status
            navigationHelper.configureSideBar(navigationView, (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue());

            // Apply window insets to the side bar
            View navHeader = navigationView.getHeaderView(0);
            ViewCompat.setOnApplyWindowInsetsListener(navigationView, new SessionHost(navHeader, 1));
            // The account header opens the sync screen (sign-in while nobody is signed in).
            navHeader.setOnClickListener(new ClickHandler2(this, 23));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131230977);
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), bitmap, getResources().getColor(R.color.main_color)));

            // 1. Bind Bottom Navigation Item Selection + Back Stack Sync
            BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation);
            MainNavigator mn = navigationHelper;
            if (bottomBar == null) {
                // Layouts without a bottom bar leave bottomNavigation unset; the getClass call
                // only checks the helper for null.
                mn.getClass();
            } else {
                mn.bottomNavigation = bottomBar;
                bottomBar.setOnNavigationItemSelectedListener(new NavigationItemListener(mn));
                FragmentManager fm = mn.activity.getSupportFragmentManager();
                // Keeps the selected tab in step with back stack changes; the direct call below
                // syncs the starting state.
                FragmentManager.OnBackStackChangedListener listener = () -> mn.updateBottomNavigationSelection();
                fm.addOnBackStackChangedListener(listener);
                mn.updateBottomNavigationSelection();
            }

            // 2. Handling Initial State
            if (savedInstanceState != null) {
                MainNavigator navigationHelper = this.navigationHelper;
                FragmentActivity activity = navigationHelper.activity;
                Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
                
                if ((frag instanceof SetlistsFragment || frag instanceof ListStateFragment) && BeatEditorFragment.computeLayoutMode(activity) == 2 && ((LiveData) AppConfig.instance.licenseStatus).getValue() == LicenseStatus.STATUS_UNLOCKED) {
                    navigationHelper.popBackStack();
                }
            } else {
                navigationHelper.showMetronomeFragment();
            }

            adContainer = findViewById(R.id.adcontainer);
            if (adContainer != null) {
                // Each of these views gets an inset listener, and either may be missing from the
                // layout, hence the null checks.
                ViewCompat.setOnApplyWindowInsetsListener(adContainer, new InsetListener(13));
            }

            bottomInsetSpacer = findViewById(R.id.bottom_inset_spacer);
            if (bottomInsetSpacer != null) ViewCompat.setOnApplyWindowInsetsListener(bottomInsetSpacer, new InsetListener(15));

            ((LiveData) AppConfig.instance.dialogEvents).observe(this, new ActivityObserver(this));
            ((LiveData) AppConfig.instance.refreshEvents).observe(this, new ActivityFlagObserver(this, 0));
            ((LiveData) AppConfig.instance.reloadEvents).observe(this, new ActivityFlagObserver(this, 1));
            ((LiveData) AppConfig.instance.licenseStatus).observe(this, new ViewStateObserver(this, bottomBar, 0)); // Observe License Status for UI Changes

            // Observe the signed-in user's e-mail
            TextView head = (TextView) navigationView.getHeaderView(0).findViewById(R.id.currentUserEmail);
            SyncAccountTracker.getInstance(this).currentUser().observe(this, new ViewStateObserver(this, head, 1));
            StatusTracker tracker = accountObserver;
            // The status tracker also follows the current user, tied to its own activity's
            // lifecycle.
            tracker.frameUtils.currentUser().observe(tracker.activity, new TrackerObserver(tracker, 6));
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SyncAccountTracker.getInstance(this).callbacks.third = null;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The startup runnable is posted to the main looper so it runs after resume finishes;
        // clearing the flag makes one request run only once.
        if (pendingPostResume) {
            new Handler(Looper.getMainLooper()).post(new StartupRunnable(this, 0));
            pendingPostResume = false;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored back stack may not match the tab shown, so the selection is synced again.
        navigationHelper.updateBottomNavigationSelection();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags lead to the same action, so both are cleared and the metronome fragment is
        // shown once.
        if (needsRefresh || needsReload) {
            needsRefresh = false;
            needsReload = false;
            navigationHelper.showMetronomeFragment();
        }
        if (pendingDialogTag != null) {
            LicenseStatus licenseStatus = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
            // The tag waits while the status is null or STATUS_UNKNOWN. Once the status is known
            // the tag is cleared before use, so a status other than STATUS_UNLOCKED discards it
            // without showing a dialog.
            if (licenseStatus != null && licenseStatus != LicenseStatus.STATUS_UNKNOWN) {
                String str = pendingDialogTag;
                pendingDialogTag = null;
                showDialogIfUnlocked(str, licenseStatus);
            }
        }

        // The status is rechecked before ads are synced; updateAdVisibility reads the accessStatus
        // field, not the LiveData, so it uses whatever value is held now.
        AppConfig.instance.checkStatus();
        updateAdVisibility(); // Synchronize UI Elements on Resume

        // The side bar is rebuilt only once accessStatus has been set.
        if (navigationView != null && accessStatus != null) {
            navigationHelper.configureSideBar(navigationView, accessStatus);
        }
    }
}
