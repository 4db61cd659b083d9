/*
 * Embeds the main editor screen in a toolbar layout and passes preset picks, preset menus and
 * lifecycle events on to it. onCreateView computes a layout mode and builds the screen, onStart
 * rebuilds it only if that mode has changed and then starts it, and onDestroyView tears it down. A
 * preset given in the arguments is held until the presenter attaches and is then handed to the
 * view model once. The view model ties together the host, the screen and any queued presets, and
 * createPresenter switches the bound metronome service to the NORMAL play mode.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Fade;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.TunerDescriptionActivity;

/**
 * Hosts one BaseMainScreen, chosen by licence status and layout mode. The screen is rebuilt only
 * when the layout mode changes, and started tracks onStart/onStop so each start is paired with one
 * stop.
 */
public class BeatEditorFragment extends PresenterFragment<PresetHost> implements PresetSelectionListener, PresetActionsListener {
    /**
     * Preset from the "preset" argument. It is applied on first creation only and cleared once
     * onPresenterAttached selects it.
     */
    public Preset pendingPreset;
    /**
     * Current screen. It is null before setupPresenter runs and after releasePresenter.
     */
    public BaseMainScreen presenter;
    public ViewGroup contentContainer;
    public Toolbar toolbar;
    public LicenseStatus licenseStatus;
    public BeatEditorModel viewModel;
    /**
     * True between the screen's onStart and onStop calls. It guards against starting or stopping
     * the same screen twice across rebuilds.
     */
    public boolean started;
    /**
     * Starts at -1, which no computed mode matches, so a comparison made before onCreateView has
     * recorded a mode always counts as a change.
     */
    public int lastLayoutMode = -1;
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment reaches the created state.
     */
    public final ActivityResultLauncher permissionLauncher;

    public BeatEditorFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.permissionLauncher = registerForActivityResult(contract, new LibraryMenuHandler(this));
    }

    // 1: single pane; 2/3: tablet layout in landscape/portrait; 4: tablet layouts turned off in the settings.
    public static int computeLayoutMode(FragmentActivity activity) {
        boolean largeScreen = UiUtils.isLargeScreen(activity);
        boolean tabletLayoutsEnabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prefEnableTabletLayouts", true);
        boolean hasTabletLayout = activity.getResources().getBoolean(R.bool.have_tablet_layout);
        int i = 1;
        // The tablet layout needs all three conditions, and orientation then picks the mode. For
        // example, 1280x800 pixels gives 2 and 800x1280 gives 3. A square display also gives 3,
        // since the width must be strictly greater than the height.
        if (largeScreen && tabletLayoutsEnabled && hasTabletLayout) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            return displayMetrics.widthPixels > displayMetrics.heightPixels ? 2 : 3;
        }
        // Reached on a large screen that has a tablet layout which the setting has disabled.
        if (largeScreen && hasTabletLayout) {
            return 4;
        }
        return i;
    }

    /**
     * Runs once the presenter is available. It delivers the view model's queued preset to the host
     * and clears it so the preset loads only once, restores any saved editor state, rebuilds the
     * toolbar menu, and finally selects this fragment's argument preset and clears it. If the host
     * is null, the queued preset stays in place for a later attach.
     */
    @Override
    public final void onPresenterAttached(ActivityRef activityRef) {
        Preset preset;
        PresetHost host = (PresetHost) activityRef;
        BeatEditorModel model = this.viewModel;
        model.host = host;
        if (host != null && (preset = model.pendingPreset) != null) {
            host.loadPreset(preset);
            model.pendingPreset = null;
        }
        EditorState state = model.pendingState;
        if (state != null) {
            model.restoreState(state);
        }
        refreshMenu();
        if (this.pendingPreset != null) {
            model.selectPreset(this.pendingPreset);
            this.pendingPreset = null;
        }
    }

    /**
     * Makes the editor session current, begins it and sets editor mode 1 before changing the
     * service's play mode. The same session is returned as the presenter reference.
     */
    @Override
    public final ActivityRef createPresenter(MetronomeBinder beatEditorPresenter) {
        BeatEditorSession editor = beatEditorPresenter.editor;
        beatEditorPresenter.currentEditor = editor;
        editor.begin();
        beatEditorPresenter.editorMode = 1;
        MetronomeService service = beatEditorPresenter.service;
        // The metronome tab plays single presets.
        service.playMode = PlayMode.NORMAL;
        service.playModeChanged = true;
        return editor;
    }

    /**
     * Rebuilds the toolbar menu from scratch. It clears the menu, adds the tuner action with
     * SHOW_AS_ACTION_ALWAYS while the menu is visible, and logs a promo impression when the tuner
     * package is not installed. The screen then appends its own items. It does nothing unless both
     * a screen and a toolbar exist, so calls made before onCreateView has finished have no effect.
     */
    public final void refreshMenu() {
        if (this.presenter != null) {
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                Menu menu = toolbar.getMenu();
                menu.clear();
                Context context = this.toolbar.getContext();
                int i = TunerDescriptionActivity.zeroFlag;
                boolean b = PackageUtils.isInstalled(context, "com.gartetec.tuner");
                if ((b || !PackageUtils.isInstalled(context, "com.gartetec.tuner")) && isMenuVisible()) {
                    MenuItem icon = menu.add(Menu.NONE, R.id.menu_tuner_ab, Menu.NONE, R.string.menu_item_tuner).setIcon(R.drawable.ic_tuner_white);
                    icon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    if (!b) {
                        PromoTracker.logShown(PromoTarget.TUNER, "action_bar");
                    }
                }
                this.presenter.onCreateOptionsMenu(menu);
            }
        }
    }

    /**
     * Stops the screen only if it was started, so each start gets exactly one matching stop. It
     * then destroys the screen and detaches it from the view model. started is reset even when
     * there is no screen.
     */
    public final void releasePresenter() {
        BaseMainScreen screen = this.presenter;
        if (screen != null) {
            if (this.started) {
                screen.onStop();
            }
            this.presenter.onDestroy();
            this.viewModel.detachScreen(this.presenter);
            this.presenter = null;
        }
        this.started = false;
    }

    /**
     * Replaces the current screen with one built for layout mode i. The old screen is released and
     * its views removed first, so its stop and destroy run before the new screen attaches. Only
     * the unlocked tabbed screen receives the mode. Without a container, that is before
     * onCreateView or after onDestroyView, the method does nothing. The new screen is not started
     * here; onStart does that.
     */
    public final void setupPresenter(int i) {
        BaseMainScreen screen;
        if (this.contentContainer != null) {
            releasePresenter();
            this.contentContainer.removeAllViews();
            LayoutInflater from = LayoutInflater.from(this.contentContainer.getContext());
            this.licenseStatus = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
            androidx.lifecycle.LifecycleOwner fragmentManager = getViewLifecycleOwner();
            BeatEditorModel model = this.viewModel;
            LicenseStatus status = this.licenseStatus;
            ActivityContext activity = (ActivityContext) requireActivity();
            // A null or unknown licence status gets the pending screen.
            if (status == null || status == LicenseStatus.STATUS_UNKNOWN) {
                screen = new PendingEditorScreen();
            } else if (status == LicenseStatus.STATUS_UNLOCKED) {
                screen = new MainTabbedScreen(activity, ((MainScreenActivity) requireActivity()).navigationHelper, getChildFragmentManager(), this, new EditorScreenCallback(this, 0), new EditorScreenCallback(this, 1), fragmentManager, model, new ScreenSession(activity), i);
            } else {
                screen = new MainTabsFragment(activity, new EditorScreenCallback(this, 0), new EditorScreenCallback(this, 1), model, new ScreenSession(activity), new EditorScreenCallback(this, 2));
            }
            this.presenter = screen;
            View view = screen.createView(from, this.contentContainer);
            this.contentContainer.addView(view);
            this.viewModel.attachScreen(this.presenter);
            // Only layouts that contain the overview view get the shared-element transition name.
            View overview = view.findViewById(R.id.beat_overview);
            if (overview != null) {
                overview.setTransitionName("beat_editor_transition");
            }
        }
    }

    /**
     * Records the preset id in the usage history before selecting the preset in the view model.
     */
    @Override
    public final void onPresetChosen(Preset preset) {
        PresetHistory.get(requireContext()).add(preset.getId());
        this.viewModel.selectPreset(preset);
    }

    /**
     * Unlocked users get a popup offering save, audio export and MIDI export. Everyone else gets
     * the save dialog tagged with the "actionbar_be" source. Nothing happens if the fragment has
     * no activity.
     */
    @Override
    public final void onPresetMenuRequested(View view, Preset preset) {
        ActivityContext activity = (ActivityContext) getActivity();
        if (activity != null) {
            LicenseStatus status = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
            if (status == LicenseStatus.STATUS_UNLOCKED) {
                PopupActionMenu popup = new PopupActionMenu(view);
                popup.addItem(R.id.save_settings, R.string.save_btn, R.drawable.ic_save_white_24px, new PresetActionTask(activity, preset, 0));
                popup.addItem(R.id.menu_export, R.string.menu_item_export_audio, R.drawable.ic_file_download_24, new ClickListener(4, this, activity, preset));
                popup.addItem(R.id.menu_export_midi, R.string.menu_item_export_midi, R.drawable.ic_baseline_music_note_24, new PresetActionTask(activity, preset, 1));
                popup.show();
                return;
            }
            MainTabsFragment.showSaveDialog(activity, "actionbar_be", preset);
        }
    }

    /**
     * Reads the preset argument but drops it when restoring from saved state, so a recreated
     * fragment does not apply it again. It creates the view model and observes the licence status,
     * skipping repeated values. The fragment then registers itself as owner of the activity-scoped
     * owner model and installs fade transitions on the content view. Throws if the model class has
     * no canonical name.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            PresetParcel parcel = (PresetParcel) arguments.getParcelable("preset");
            if (parcel != null) {
                this.pendingPreset = parcel.preset;
            }
        }
        if (bundle != null) {
            this.pendingPreset = null;
        }
        this.viewModel = new BeatEditorModel(requireContext().getApplicationContext());
        Transformations.distinctUntilChanged((LiveData) AppConfig.instance.licenseStatus).observe(this, new LicenseStatusObserver(this, 1));
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        String c = FragmentOwnerViewModel.class.getCanonicalName();
        if (c != null) {
            // The key matches ViewModelProvider's default key format, so this lookup returns the
            // same instance that a plain get by class would.
            FragmentOwnerViewModel ownerViewModel = (FragmentOwnerViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(c), FragmentOwnerViewModel.class);
            MutableLiveData source = new MutableLiveData(Boolean.TRUE);
            MediatorLiveData observableValue = ownerViewModel.merged;
            ownerViewModel.owner = this;
            LiveData previousSource = ownerViewModel.source;
            // Removing the previous source first means only this fragment's source feeds the
            // merged value. Otherwise the stale source would stay attached alongside the new one.
            if (previousSource != null) {
                observableValue.removeSource(previousSource);
            }
            ownerViewModel.source = source;
            observableValue.addSource(source, new ValueForwarder(observableValue, 0));
            Fade transition = new Fade();
            transition.addTarget(R.id.content);
            setEnterTransition(transition);
            Fade secondTransition = new Fade();
            secondTransition.addTarget(R.id.content);
            setExitTransition(secondTransition);
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Rebuilds the screen if the layout mode changed while the fragment was stopped, for example
     * from 2 to 3 after the display turned from landscape to portrait, or to 4 after the tablet
     * setting was switched off. It then starts the screen unless it is already started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        int layoutMode = computeLayoutMode(requireActivity());
        if (layoutMode != this.lastLayoutMode) {
            setupPresenter(layoutMode);
            this.lastLayoutMode = layoutMode;
        }
        BaseMainScreen screen = this.presenter;
        if (screen != null && !this.started) {
            screen.onStart();
            this.started = true;
        }
    }

    /**
     * Stops the screen only if it was started, keeping stops paired with starts.
     */
    @Override
    public final void onStop() {
        super.onStop();
        BaseMainScreen screen = this.presenter;
        if (screen != null && this.started) {
            screen.onStop();
            this.started = false;
        }
    }

    /**
     * Inflates the toolbar layout and builds the first screen once the content container is known.
     * It records that screen's mode so the following onStart does not rebuild it. If there is no
     * activity, it falls back to single-pane mode 1. Menu item clicks go to one handler, and the
     * navigation button is labelled as opening the menu.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.toolbar_layout, viewGroup, false);
        this.contentContainer = (ViewGroup) inflate.findViewById(R.id.content);
        FragmentActivity activity = getActivity();
        int layoutMode;
        if (activity != null) {
            layoutMode = computeLayoutMode(activity);
        } else {
            layoutMode = 1;
        }
        setupPresenter(layoutMode);
        this.lastLayoutMode = layoutMode;
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        this.toolbar.setOnMenuItemClickListener(new LibraryMenuHandler(this));
        this.toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        this.toolbar.setNavigationContentDescription(R.string.open_menu);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        return inflate;
    }

    /**
     * Releases the screen before the view is torn down, so it stops and is destroyed while its
     * views still exist. It then drops the view references and the cached licence status;
     * setupPresenter ignores calls until the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        releasePresenter();
        super.onDestroyView();
        this.licenseStatus = null;
        this.toolbar = null;
        this.contentContainer = null;
    }

    /**
     * Reinstalls the fade transitions on every resume, then asks the view model to refresh.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Fade transition = new Fade();
        transition.addTarget(R.id.content);
        setEnterTransition(transition);
        Fade secondTransition = new Fade();
        secondTransition.addTarget(R.id.content);
        setExitTransition(secondTransition);
        this.viewModel.refresh();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FragmentActivity activity = getActivity();
        // Tips are attached only under a main screen that has a tip controller.
        if (activity instanceof MainScreenActivity) {
            TipController tipController = ((MainScreenActivity) activity).tipController;
            if (tipController != null) {
                TipViews.attach(view, tipController, getViewLifecycleOwner());
            }
        }
    }
}
