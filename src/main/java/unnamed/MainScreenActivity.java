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

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.WeakHashMap;

/**
 * Main screen host. It wires navigation, ads, the side bar and the license-status observers.
 * Concrete subclasses must be MetronomeBeatsActivity, because onCreate casts this to it.
 */
public abstract class MainScreenActivity extends ActivityHost implements BeatEditorHost {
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

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The ad manager sees every key event first. Events it consumes never reach normal
        // dispatch.
        if (AdsManager.handleKeyEvent(this, event, PlayMode.NORMAL)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void updateAdVisibility() {
        // Ads apply only once a status is known (non-null) and it is not STATUS_UNLOCKED.
        boolean isInteractiveUI = accessStatus != null && accessStatus != LicenseStatus.STATUS_UNLOCKED;
        boolean isPremium = RxPlugins.isPremium(this);

        if (isInteractiveUI && !isPremium) {
            // Show and Initialize Ad manager
            if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
            // The controller is created once and reused while ads stay visible.
            if (adController == null) {
                adController = new AdBannerController(this, adContainer);
            }
        } else {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
                // Teardown clears views and destroys the controller, so the next show builds a
                // fresh one.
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

    @Override
    public final void onHide() {

        b81 fragmentManager = e0();
        ck fragmentTransaction = new ck(fragmentManager);
        fragmentTransaction.p = true;
        fragmentTransaction.n(R.id.root_container, new MixerFragment(), null);
        fragmentTransaction.d(null);
        fragmentTransaction.g();
    }

    @Override
    public void showBeatEditor(View sharedElement) {
        b81 fragmentManager = e0();
        ck fragmentTransaction = new ck(fragmentManager);
        fragmentTransaction.p = true;

        if (sharedElement != null) {
            fragmentTransaction.c(sharedElement, "beat_editor_transition");
        }

        fragmentTransaction.n(R.id.root_container, RhythmEditorFragment.newInstance(false), null);
        fragmentTransaction.d(null);

        fragmentTransaction.g();
    }

    /**
     * Only STATUS_UNLOCKED shows the dialog. Any other status drops the tag silently.
     */
    public final void showDialogIfUnlocked( String str, LicenseStatus licenseStatus) {
        if (licenseStatus == LicenseStatus.STATUS_UNLOCKED) {
            AwaitingLoadDialogFragment awaitingLoadDialogFragment = new AwaitingLoadDialogFragment();
            awaitingLoadDialogFragment.S0(e0(), str);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so every view created afterwards uses
        // MainTheme.
        setTheme(R.style.MainTheme);
        super.onCreate(savedInstanceState);
        InsetsFactory.setupWindow(getWindow());

        setTitle(R.string.app_name_short);
        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.root_layout);

        ModelStore store = G();
        ModelFactory factory = ModelDefaults.defaultFactory(this);
        ModelExtras extras = ModelDefaults.defaultExtras(this);
        hi0 provider = new hi0(store, factory, extras);
        KotlinClassRef modelClass = ClassRefs.classOf(MainViewModel.class);
        String viewModelName = modelClass.qualifiedName();
        // qualifiedName is null for local and anonymous classes. The whole setup is then skipped
        // and the error at the end is reported instead.
        if (viewModelName != null) {
            // The key is built like ViewModelProvider's default key, so every lookup on this store
            // returns the same MainViewModel.
            MainViewModel viewModel = (MainViewModel) provider.r(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelName));
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplication(), 0, this.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            viewModel.intentHandler.attach(viewModel.application, pendingIntent, new InsetListener(27));
            this.a.a(new ViewModelAction(viewModel, 1));

            navigationHelper = new MainNavigator((MetronomeBeatsActivity) this);
            ((hi0) FrameUtils.getInstance(this).callbacks).e = new SessionHost(this, 3);
            accountObserver = new StatusTracker(FrameUtils.getInstance(this), this, new StartupRunnable(this, 1));
            navigationView = findViewById(R.id.nav_view);

            // Set up the side bar for the current license status
            navigationHelper.configureSideBar(navigationView, (LicenseStatus) ((ObservableValue) AppConfig.instance.licenseStatus).getValue());

            // Apply window insets to the side bar
            View navHeader = navigationView.i.b.getChildAt(0);
            WeakHashMap views = ViewRegistry.views;
            InsetsCompat.setInsetsListener(navigationView, new SessionHost(navHeader, 1));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131230977);
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), bitmap, getResources().getColor(R.color.main_color)));

            // 1. Bind Bottom Navigation Item Selection + Back Stack Sync
            BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation);
            MainNavigator mn = navigationHelper;
            // Layouts without a bottom bar skip binding entirely.
            if (bottomBar == null) {
                mn.getClass();
            } else {
                mn.bottomNavigation = bottomBar;
                bottomBar.setOnNavigationItemSelectedListener(new NavigationItemListener(mn));
                b81 fm = mn.activity.e0();
                BackStackListener listener = () -> mn.syncBottomNavigation();
                // The back-stack listener keeps the selected item in step with later fragment
                // changes. The direct call below syncs the current state.
                fm.o.add(listener);
                mn.syncBottomNavigation();
            }

            // 2. Handling Initial State
            if (savedInstanceState != null) {
                MainNavigator navigationHelper = this.navigationHelper;
                h71 activity = navigationHelper.activity;
                e71 frag = activity.e0().F(R.id.root_container);
                
                // After a restore, a list fragment on top is popped when layout mode is 2 and the
                // status is STATUS_UNLOCKED.
                if ((frag instanceof MainListFragment || frag instanceof ListStateFragment) && BeatEditorFragment.layoutModeFor(activity) == 2 && ((ObservableValue) AppConfig.instance.licenseStatus).getValue() == LicenseStatus.STATUS_UNLOCKED) {
                    navigationHelper.popBackStack();
                }
            }

            adContainer = findViewById(R.id.adcontainer);
            if (adContainer != null) {
                InsetsCompat.setInsetsListener(adContainer, new InsetListener(13));
            }

            bottomInsetSpacer = findViewById(R.id.bottom_inset_spacer);
            if (bottomInsetSpacer != null) InsetsCompat.setInsetsListener(bottomInsetSpacer, new InsetListener(15));

            ((ObservableValue) AppConfig.instance.dialogEvents).observe(this, new ActivityObserver(this));
            ((ObservableValue) AppConfig.instance.refreshEvents).observe(this, new ActivityFlagObserver(this, 0));
            ((ObservableValue) AppConfig.instance.reloadEvents).observe(this, new ActivityFlagObserver(this, 1));
            ((ObservableValue) AppConfig.instance.licenseStatus).observe(this, new ViewStateObserver(this, bottomBar, 0)); // Observe License Status for UI Changes

            // Observe the signed-in user's e-mail
            TextView head = (TextView) navigationView.i.b.getChildAt(0).findViewById(R.id.currentUserEmail);
            FrameUtils.getInstance(this).currentUser().observe(this, new ViewStateObserver(this, head, 1));
            StatusTracker tracker = accountObserver;
            tracker.source.currentUser().observe(tracker.owner, new TrackerObserver(tracker, 6));
            // Returning here keeps the error below for the unnamed-class case only.
            return;
        }
        // Reached only when the view model class has no qualified name.
        Logger2.argumentError("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((hi0) FrameUtils.getInstance(this).callbacks).e = null;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (pendingPostResume) {
            // Posted rather than run inline so it runs after resume finishes. The flag is cleared
            // so each request runs once.
            new Handler(Looper.getMainLooper()).post(new StartupRunnable(this, 0));
            pendingPostResume = false;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reselects the bottom bar item from the restored back stack.
        navigationHelper.syncBottomNavigation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A refresh and a reload are both served by one switch to the metronome fragment, and both
        // flags clear together.
        if (needsRefresh || needsReload) {
            needsRefresh = false;
            needsReload = false;
            navigationHelper.showMetronomeFragment();
        }
        if (pendingDialogTag != null) {
            LicenseStatus licenseStatus = (LicenseStatus) ((ObservableValue) AppConfig.instance.licenseStatus).getValue();
            // The tag waits until a status is known. Null or STATUS_UNKNOWN leaves it for a later
            // resume. It is cleared before showing so the dialog appears at most once.
            if (licenseStatus != null && licenseStatus != LicenseStatus.STATUS_UNKNOWN) {
                String str = pendingDialogTag;
                pendingDialogTag = null;
                showDialogIfUnlocked(str, licenseStatus);
            }
        }

        // The status is re-checked on every resume.
        AppConfig.instance.checkStatus();
        updateAdVisibility(); // Synchronize UI Elements on Resume

        // The side bar is reconfigured only after an access status has been set.
        if (navigationView != null && accessStatus != null) {
            navigationHelper.configureSideBar(navigationView, accessStatus);
        }
    }
}
