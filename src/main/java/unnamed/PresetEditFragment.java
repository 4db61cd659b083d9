/*
 * Runs the screen for editing one preset. onCreate reads the original preset from the arguments
 * and any "preset2" preset from saved state, builds a PresetEditState, and registers this fragment
 * as router in the activity-scoped ServiceHolder view model. onCreateView inflates the layout and
 * gathers the widgets into a PresetControls object; applySettings, applyMode, updateBpm and the
 * other methods that reach widgets through it check it for null first. When the presenter session
 * attaches, the original preset seeds it only if no saved state exists. Saving goes through
 * applyPreset, which assigns an id first to a preset that lacks one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronome.ui.TapTempoView;
import com.melvario.metronome.ui.VisualMetronomeView;
import com.melvario.metronomepro.ui.VisualMetronomeProView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class PresetEditFragment extends PresenterFragment<BeatEditorSession> implements Router {
    /**
     * Built in onCreate from the original and saved presets. Methods check it for null before
     * writing bpm or beat settings into it.
     */
    public PresetEditState presetEditor = null;
    /**
     * Exists only between onCreateView and onDestroyView. A null value means there is no view, and
     * widget updates are then skipped.
     */
    public PresetControls controllers;
    /**
     * Created on each presenter attach. Until then onTick drops every tick.
     */
    public PresetTickPlayer clickPlayer;
    public EditText titleEdit;
    /**
     * Created in onCreate, so it exists before onCreateView passes it to PresetControls and before
     * onStart reloads it.
     */
    public ScreenSession flashHelper;
    public ToolbarRenderer renderer;
    public Toolbar toolbar;
    /**
     * The original preset supplied in arguments (if any)
     */
    public Preset originalPreset;
    /**
     * true once savedInstanceState has been deleted and we are using it ourselves.
     */
    public boolean stateRestored = false;
    /**
     * savedInstanceState provided in onCreate. Will be deleted once
     * we have done stuff with it.
     */
    public Bundle savedState;
    /**
     * Starts true. The view observes it to drive the back callback, and it becomes the view
     * model's presenter source feeding licenseResult.
     */
    public final FlagHolder activeFlag = new FlagHolder(true);
    /**
     * Kept outside the view so onCreateView can redraw the toolbar tempo after the view is
     * recreated.
     */
    public int tempo = 100;

    public final void applyTempoState(ChannelMask tapTempoMask) {
        // Uses renderer, which onCreate creates, so this must not run before onCreate.
        renderer.muted = tapTempoMask.isMuted();
    }

    public final void setTapTempoActive(boolean active) {
        if (controllers != null) {
            TapTempoView tapTempoView = (TapTempoView) controllers.tapTempo;
            if (tapTempoView != null) {
                tapTempoView.setActiveState(active);
            }
        }
    }

    public final void updateMaxBpm(int maxBpm) {
        if (controllers != null) {
            BPMControlsView bpmControlsView = (BPMControlsView) controllers.bpmControls;
            if (bpmControlsView != null) {
                bpmControlsView.setMaxBpm(maxBpm);
            }
        }
    }

    public final void applySettings(MediaLayerInfo layerInfo, int metronomePlayMode) {
        // Play mode 1 turns toolbar sound off and every other mode turns it on. For example, mode
        // 0 gives soundEnabled true.
        renderer.soundEnabled = metronomePlayMode != 1;
        if (controllers != null) {
            final SpinnerController beats = (SpinnerController) controllers.beatsSpinner;
            if (beats != null) {
                // Layer width feeds the beats spinner and layer height feeds the clicks spinner.
                beats.setValue(layerInfo.getWidth());
            }
            final SpinnerController clicks = (SpinnerController) controllers.clicksSpinner;
            if (clicks != null) {
                clicks.setValue(layerInfo.getHeight());
            }
            final VisualMetronomeView visualMetronome = (VisualMetronomeProView) controllers.visualMetronome;
            if (visualMetronome != null) {
                visualMetronome.setBeatPattern(layerInfo);
            }
            final ModeToggle modeToggle = (ModeToggle) controllers.modeToggle;
            if (modeToggle != null) {
                modeToggle.setMode(metronomePlayMode);
            }
        }
        // Runs even while controllers is null, so meter changes still reach the editor state when
        // no view exists.
        if (presetEditor != null) {
            presetEditor.beatSettings = layerInfo;
            presetEditor.update();
        }
        // The service's metronome plays the edit's meter and accents.
        if (controllers != null && controllers.metronome() != null) {
            controllers.metronome().setBeatPattern(layerInfo);
        }
    }


    /**
     * OK passes the new meter to MeterChoiceListener with code 0, and Cancel passes the current
     * meter with code 1. With no activity, no dialog is shown.
     */
    public final void showMeterChangeWarning(int currentBeats, int currentClicks, int newBeats, int newClicks) {
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.meter_change_warning);
        builder.setMessage(context.getString(R.string.meter_change_warning_msg, newBeats, newClicks));
        builder.setPositiveButton(android.R.string.ok, new MeterChoiceListener(this, newBeats, newClicks, 0));
        builder.setNegativeButton(android.R.string.cancel, new MeterChoiceListener(this, currentBeats, currentClicks, 1));
        builder.show();
    }

    public final void updateBpm(float value, boolean setUserDefinedBpm) {
        if (controllers != null) {
            ((ActivityContext) controllers.activity).runOnUiThread(new BpmUpdate(controllers, value, setUserDefinedBpm));
        }
        if (presetEditor != null) {
            presetEditor.bpm = value;
            presetEditor.update();
        }
    }

    @Override
    public final void onPresenterAttached(ActivityRef uiData) {
        BeatEditorSession holder = (BeatEditorSession) uiData;
        // Only the first attach consumes savedState. Later attaches find stateRestored true and go
        // straight to wiring.
        if (!stateRestored) {
            if (savedState == null && originalPreset != null) {
                // no saved state, so take initial data from the preset
                holder.loadPreset(originalPreset);
            }
            // once this function exits, use either the state from saved instance param
            // or the supplied preset argument, but not both
            savedState = null;
        }
        // Any preset whose type timing info differs from the metronome kit sets "haveUsedDrums" in
        // shared preferences. Nothing here clears it.
        if (originalPreset != null && originalPreset.type != null && originalPreset.type.getTimingInfo() != Kit.METRONOME_KIT) {
            Context context = requireActivity();
            SharedPreferences settings = context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE);
            settings.edit().putBoolean("haveUsedDrums", true).apply();
        }
        stateRestored = true;
        if (controllers != null) {
            controllers.presenter = holder;
        }
        clickPlayer = new PresetTickPlayer(getActivity(), new PresetEditCallbacks(this));
        // Attach runs last, so controllers.presenter and the new tick player are already in place
        // when the session is attached.
        holder.attach(this);
    }

    @Override
    public final ActivityRef createPresenter(MetronomeBinder connection) {
        // Reuses the binder's editor session, marks it current, begins it and sets editor mode 1.
        BeatEditorSession holder = connection.editor;
        connection.currentEditor = holder;
        holder.begin();
        connection.editorMode = 1;
        final MetronomeService service = connection.service;
        // map the mode index onto the service's play mode
        final int index = PlaybackStateMapper.ordinalOf(1);
        // Index 1 gives SONG, 2 gives SETLIST and any other value gives NORMAL; playModeChanged is
        // then raised.
        service.playMode = index != 1 ? index != 2 ? PlayMode.NORMAL : PlayMode.SETLIST : PlayMode.SONG;
        service.playModeChanged = true;
        return holder;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        PresetEditBackCallback mv = new PresetEditBackCallback(this, 1);
        // Tied to the view lifecycle owner, so the back callback goes away with the view.
        // activeFlag changes reach it through ResultHandler.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mv);
        activeFlag.observe(getViewLifecycleOwner(), new ResultHandler(mv, 13));
    }

    public final void hideKeyboard() {
        final Activity activity = getActivity();
        SizeChecks.hideKeyboard(activity);
    }

    /**
     * light is the running state and drives the start/stop button, screen settings and visual
     * playback. The pager shows page 1 only when running with beat editing hidden; otherwise it
     * shows page 0. For example, light true and beatEditVisible false gives page 1.
     */
    public final void applyMode(boolean light, boolean beatEditVisible) {
        if (controllers != null) {
            final ScreenSession session = (ScreenSession) controllers.screenSession;
            StartStopButton startStopButton = (StartStopButton) controllers.startStopButton;
            if (startStopButton != null) {
                startStopButton.setRunning(light);
            }
            // The screen settings come from the session's state for this running flag.
            ScreenUtils.apply((ActivityContext) controllers.activity, session.forState(light));
            int newHudPage = 0;
            if (light && !beatEditVisible) {
                newHudPage = 1;
            }
            final ViewPager viewPager = (ViewPager) controllers.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(newHudPage);
            }
            final VisualMetronomeView visualMetronome = (VisualMetronomeProView) controllers.visualMetronome;
            if (visualMetronome != null) {
                visualMetronome.setFullScreenFlashEnabled(session.fullScreenFlash);
                ((VisualMetronomeProView) controllers.visualMetronome).setPlaying(light);
            }
        }
    }

    public final void setTempo(int tempo) {
        this.tempo = tempo;
        renderer.showTempo(tempo);
    }

    public final void onTick(int tick, int beat, long systemTimeMs, boolean completesRawBeat) {
        if (clickPlayer != null) {
            // Ticks are forwarded unchanged to the tick player.
            clickPlayer.onTick(tick, beat, systemTimeMs, completesRawBeat);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads the screen session on every start, including a return from the background.
        flashHelper.reload();
    }

    @Override
    public final void onDestroyView() {
        if (controllers != null) {
            // Unregisters the listener registered in onCreateView, and must run before controllers
            // is dropped.
            PreferenceHelper.getPreferences((ActivityContext) controllers.activity)
                    .unregisterOnSharedPreferenceChangeListener((SettingsListener) controllers.preferenceListener);
        }
        // Once these are cleared, every null check treats the fragment as having no view.
        controllers = null;
        toolbar = null;
        titleEdit = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (presetEditor != null) {
            final Preset preset = presetEditor.buildPreset();
            // Stored under "preset2", the key onCreate reads back.
            outState.putParcelable("preset2", new PresetParcel(preset));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = this.getArguments();
        if (args != null) {
            final PresetParcel p = (PresetParcel) args.getParcelable("originalpreset");
            if (p != null) {
                originalPreset = p.preset;
            }
        }

        // keep savedInstanceState until the presenter has been attached
        this.savedState = savedInstanceState;
        // Created here, before any view exists, because onCreateView and onStart use them.
        flashHelper = new ScreenSession(requireContext());
        renderer = new ToolbarRenderer(
                (ActivityContext) requireActivity(),
                new MuteStateCallback(this, 1)
        );

        // Only on first creation of a named preset, a lookup by name runs on the app executor, and
        // its callback gets the activity.
        if (savedInstanceState == null && originalPreset != null && originalPreset.name != null) {
            final androidx.fragment.app.FragmentActivity activity = requireActivity();
            final MultiTypeHolder applicationServices = AppServiceLocator.get(requireContext().getApplicationContext());
            final PresetLookupCallback callback = new PresetLookupCallback(1, this, activity);
            ((Executor) applicationServices.executor).execute(
                    new DispatchRunnable2(applicationServices, callback, originalPreset.name, 19));
        }
        final Preset savedStatePreset;
        // savedState is still the incoming bundle at this point, since it is cleared only in
        // onPresenterAttached.
        if (savedState != null && savedState.containsKey("preset2")) {
            savedStatePreset = ((PresetParcel) savedState.getParcelable("preset2")).preset;
        } else {
            savedStatePreset = null;
        }

        // Either preset may be null here.
        presetEditor = new PresetEditState(originalPreset, savedStatePreset, new PresetEditListener(this, 6));

        // attach this fragment to the activity-scoped view model
        final androidx.activity.ComponentActivity owner = requireActivity();
        final androidx.lifecycle.ViewModelStore store = owner.getViewModelStore();
        final androidx.lifecycle.ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        final androidx.lifecycle.viewmodel.CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        final androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        final Class<ServiceHolder> modelClass = ServiceHolder.class;
        // getCanonicalName is null for local and anonymous classes, which leads to the exception
        // below.
        final String className = modelClass.getCanonicalName();
        if (className != null) {
            final ServiceHolder viewModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            final androidx.lifecycle.MediatorLiveData subscriptions = viewModel.licenseResult;
            viewModel.router = this;

            final androidx.lifecycle.LiveData presenter = viewModel.presenter;

            if (presenter != null) {
                // Detaching the previous source leaves the mediator following only this fragment's
                // flag.
                subscriptions.removeSource(presenter);
            }

            viewModel.presenter = activeFlag;
            if (activeFlag != null) {
                subscriptions.addSource(activeFlag, new ConsumerAdapter(subscriptions, 0));
            }

            viewModel.dataSource = new MultiRoleAdapter(this, 7);

            // Enter and exit both fade the preset_edit_root view over 250 ms.
            androidx.transition.Fade enterTransition = new androidx.transition.Fade();
            enterTransition.setDuration(250L);
            enterTransition.addTarget(R.id.preset_edit_root);
            setEnterTransition(enterTransition);

            androidx.transition.Fade exitTransition = new androidx.transition.Fade();
            exitTransition.setDuration(250L);
            exitTransition.addTarget(R.id.preset_edit_root);
            setExitTransition(exitTransition);
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onPresetSelected(View row, Preset preset) {
        // With an editor present, the edited preset is saved and the row's preset is not used. The
        // clicked preset is saved only when there is no editor.
        if (presetEditor != null) {
            applyPreset(presetEditor.buildPreset(), new PresetEditAction(this, 2));
            return;
        }
        applyPreset(preset, new PresetEditAction(this, 2));
    }

    public final void applyPreset(Preset oi, Runnable successHandler) {
        // A preset without a uuid gets one first, and assignId receives a PresetIdCallback that
        // carries successHandler. The save step is not reached in this call.
        if (oi.uuid == null) {
            SizeChecks.assignId(getActivity(), oi, new PresetIdCallback(1, this, successHandler));
            return;
        }
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // A detached fragment saves nothing.
        if (activity == null) {
            return;
        }
        AppServiceLocator.get(activity).savePreset(oi, new DispatchingConsumer(this, successHandler, activity));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.preset_edit, container, false);
        CompatUtils.setupInsetsApi24(rootView.findViewById(R.id.startstop));
        final ActivityContext host = (ActivityContext) Objects.requireNonNull(getActivity());
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new PresetEditCallbacks(this));
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(host, 0));
        controllers = new PresetControls(
                host,
                flashHelper,
                new PresetEditAction(this, 0),
                new PresetEditAction(this, 1)
        );
        // Widget construction below uses the host activity held by controllers.
        final Activity activity = (ActivityContext) controllers.activity;
        final VisualMetronomeView visualMetronome = (VisualMetronomeProView) rootView.findViewById(R.id.visual_metronome_view);
        controllers.visualMetronome = visualMetronome;
        if (visualMetronome != null) {
            visualMetronome.setOnEditBeat((Runnable) controllers.onEditBeat);
            ((VisualMetronomeProView) controllers.visualMetronome).setCounterListener(new ControlsCallback(controllers, 3));
            ((VisualMetronomeProView) controllers.visualMetronome).setListener(new ControlsCallback(controllers, 7));
        }
        final BPMControlsView bpmControls = (BPMControlsView) rootView.findViewById(R.id.bpm_controls_view);
        controllers.bpmControls = bpmControls;
        if (bpmControls != null) {
            bpmControls.setListener(new PresetEditListener(controllers, 7));
        }
        final View plusButton = rootView.findViewById(R.id.plus1bpm);
        if (plusButton != null) {
            plusButton.setOnClickListener(new ControlsClickListener(controllers, 1));
        }
        final View minusButton = rootView.findViewById(R.id.minus1bpm);
        if (minusButton != null) {
            minusButton.setOnClickListener(new ControlsClickListener(controllers, 2));
        }
        final ViewPager viewPager = rootView.findViewById(R.id.realtabcontent);
        controllers.viewPager = viewPager;
        final ViewPagerAdapter pagerAdapter;
        if (viewPager != null) {
            final LayoutInflater pageInflater = LayoutInflater.from(viewPager.getContext());
            final ArrayList<View> pages = new ArrayList<>();
            final View beatSettingsPage = pageInflater.inflate(R.layout.beat_settings_and_tap_tempo_3_items,
                    (ViewPager) controllers.viewPager, false);
            // Each page is tagged with its index. The beat settings page is 0 and the multiplier
            // page is 1, matching the page numbers applyMode selects.
            beatSettingsPage.setTag(Integer.valueOf(pages.size()));
            pages.add(beatSettingsPage);
            final View multiplierPage = pageInflater.inflate(R.layout.bpm_multiplier, (ViewPager) controllers.viewPager, false);
            multiplierPage.setTag(Integer.valueOf(pages.size()));
            pages.add(multiplierPage);
            pagerAdapter = new ViewPagerAdapter(pages);
            ((ViewPager) controllers.viewPager).setAdapter(pagerAdapter);
        } else {
            pagerAdapter = null;
        }
        final ImageView startStop = (ImageView) rootView.findViewById(R.id.startstop);
        startStop.setOnClickListener(new ControlsClickListener(controllers, 3));
        final StartStopButton startStopButton = new StartStopButton(activity, startStop);
        controllers.startStopButton = startStopButton;
        startStopButton.setRunning(false);

        // With a pager, the spinners and tap tempo live in page 0; without one, they are looked up
        // in the root layout.
        final Spinner beatsSpinner = (Spinner) (pagerAdapter == null ? rootView.findViewById(R.id.beatsSpinner)
                : pagerAdapter.getPage(0).findViewById(R.id.beatsSpinner));
        final Spinner clicksSpinner = (Spinner) (pagerAdapter == null ? rootView.findViewById(R.id.clicksSpinner)
                : pagerAdapter.getPage(0).findViewById(R.id.clicksSpinner));
        controllers.beatsSpinner = new SpinnerController(beatsSpinner);
        final SpinnerController clicksController = new SpinnerController(clicksSpinner);
        controllers.clicksSpinner = clicksController;

        ((SpinnerController) controllers.beatsSpinner).listener = new ControlsCallback(controllers, 8);
        clicksController.listener = new ControlsCallback(controllers, 0);

        final TapTempoView tapTempoView = (TapTempoView) (pagerAdapter == null ? rootView.findViewById(R.id.tapTempo)
                : pagerAdapter.getPage(0).findViewById(R.id.tapTempo));
        controllers.tapTempo = tapTempoView;
        if (tapTempoView != null) {
            tapTempoView.setListener(new ControlsCallback(controllers, 1));
        }
        final FloatingActionButton saveButton = (FloatingActionButton) rootView.findViewById(R.id.save);
        controllers.saveButton = saveButton;
        saveButton.setUseCompatPadding(true);
        // The save click is wired only when PresetControls supplies an onSave action.
        if ((Runnable) controllers.onSave != null) {
            ((FloatingActionButton) controllers.saveButton).setOnClickListener(new ControlsClickListener(controllers, 0));
        }
        // Refreshes the controls before the preference listener is registered.
        controllers.refresh();
        PreferenceHelper.getPreferences(activity)
                .registerOnSharedPreferenceChangeListener((SettingsListener) controllers.preferenceListener);
        // Without the mode toggle, modeToggle stays null, so applySettings skips it, and the
        // settings menu is set up instead.
        if (activity.getResources().getBoolean(R.bool.show_mode_toggle)) {
            controllers.modeToggle = new ModeToggle((ActivityContext) controllers.activity, rootView, false,
                    new ControlsCallback(controllers, 2), new ControlsCallback(controllers, 4));
        } else {
            final View modeMenu = rootView.findViewById(R.id.mode_menu);
            if (modeMenu != null) {
                modeMenu.setVisibility(View.GONE);
            }
            SettingsMenu.setup((ActivityContext) controllers.activity, rootView.findViewById(R.id.settings_menu),
                    rootView.findViewById(R.id.settings_menu_spacer), false, new ControlsCallback(controllers, 5),
                    new ControlsCallback(controllers, 6));
        }
        final View beatOverview = rootView.findViewById(R.id.beat_overview);
        if (beatOverview != null) {
            beatOverview.setTransitionName("beat_editor_transition");
        }
        if (toolbar != null) {
            final Menu menu = toolbar.getMenu();
            // Clearing first stops view re-creation from adding a second mute item.
            menu.clear();
            menu.add(Menu.NONE, R.id.menu_mute, Menu.NONE, R.string.menu_item_mute)
                    .setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            renderer.showTempo(tempo);
        }
        final ActivityRef currentPresenter = this.boundPresenter;
        // If a presenter is already bound, as when the view is recreated after attach, it is
        // re-attached so the new widgets get wired.
        if (currentPresenter != null) {
            ((BeatEditorSession) currentPresenter).attach(this);
        }
        titleEdit = rootView.findViewById(R.id.titleEdit);
        titleEdit.addTextChangedListener(new TitleWatcher(this, 4));
        if (presetEditor != null) {
            final PresetEditListener listener = presetEditor.listener;
            // An empty title falls back to the default title.
            listener.setTitle(presetEditor.title.isEmpty() ? presetEditor.defaultTitle : presetEditor.title);
            final boolean modified = presetEditor.isModified();
            final Activity ownerActivity = ((PresetEditFragment) listener.owner).getActivity();
            if (ownerActivity != null) {
                // The modified state reaches the listener on the UI thread, and only while the
                // owner has an activity.
                ownerActivity.runOnUiThread(new ModifiedStateRunnable(listener, modified, 1));
            }
        }
        return rootView;
    }
}
