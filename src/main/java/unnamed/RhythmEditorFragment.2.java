/*
 * Rhythm editor screen that builds the tempo, start/stop, pattern, kit and mixer controls, binds
 * them to an EditorPresenter, and gates toolbar actions on the lock state. onCreate sets up
 * preferences, the toolbar controller and the flash overlay, observes the lock state and the
 * activity-scoped session model, and configures a container transform. onCreateView wires the
 * controls. Once the presenter exists, onBind loads any pending snapshot and connects the pattern
 * action sink. Lock state is applied to the fragment, the controller and the session together.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

import j$.util.Objects;

import java.util.WeakHashMap;

public class BeatEditorFragment extends BaseFragment<EditorView> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Snapshot waiting for the presenter. onBind loads it once and then clears it.
     */
    public LibraryItem pendingSnapshot;

    public final ResultLauncher pickerLauncher;

    public EditorPreferences transportState;
    public ToolbarMenuController menuController;
    public FlashOverlay bleedHelper;
    public DialogLauncher dialogLauncher;

    /**
     * True once the lock state reports unlocked. While it is false, the session is reset on bind
     * and on view creation, and load can appear in the menu.
     */
    public boolean unlocked;
    public boolean canLoad = false;
    /**
     * Tempo passed to the menu controller on every menu rebuild; it stays at 100 until changed.
     */
    public int tempo = 100;
    /**
     * canSave and canLoad gate the save and load menu actions. Both start false, so at first only
     * mute is shown.
     */
    public boolean canSave = false;
    public Toolbar toolbar;

    public SessionSettings sessionSettings;
    public EditorPresenter editorController;
    public SessionState2 viewModel;

    public BeatPattern mixerState;

    public BeatEditorFragment() {
        super();
        ResultContract contract = new ResultContract(1);
        this.pickerLauncher = (ResultLauncher) registerForResult(new SettingsMenuListener(this), contract);
    }

    /**
     * Factory that stores the bottomBarBleed flag. onCreateView applies the bottom bar inset
     * listener only when the flag is true.
     */
    public static BeatEditorFragment newInstance(boolean z) {
        BeatEditorFragment beatEditorFragment = new BeatEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("bottomBarBleed", z);
        beatEditorFragment.setArguments(bundle);
        return beatEditorFragment;
    }

    /**
     * Runs when the presenter becomes available. It loads the pending snapshot once and resets the
     * session while locked. If the controller and both pattern views exist, it builds a new
     * ActionSink for them, matches its expanded state to the stored one and binds the controller's
     * listener. It then creates the dialog launcher and attaches the view to this fragment.
     */
    @Override // unnamed.BaseFragment
    public final void onBind(ActivityRef ref) {
        EditorView view = (EditorView) ref;
        LibraryItem libraryItem = this.pendingSnapshot;
        if (libraryItem != null) {
            view.session.loadItem(libraryItem);
            this.pendingSnapshot = null;
        }

        if (!this.unlocked) {
            view.session.reset();
        }

        EditorPresenter controller = this.editorController;
        if (controller != null) {
            SessionSettings settings = this.sessionSettings;
            controller.view = view;
            HorizontalScrollView patternScroll = controller.patternScroll;
            if (patternScroll != null) {
                LinearLayout patternLabels = controller.patternLabels;
                if (patternLabels != null) {
                    ActionSink sink = new ActionSink(new EditorClickListener(controller, 0), patternLabels, patternScroll, settings);
                    controller.sink = sink;
                    boolean patternExpanded = controller.transport.patternExpanded;
                    // Refreshes only when the expanded state actually differs, which avoids a
                    // redundant redraw.
                    if (sink.expanded != patternExpanded) {
                        sink.expanded = patternExpanded;
                        sink.refresh();
                    }
                    controller.sink.bind(controller.listener);
                }
            }
        }

        this.dialogLauncher = new DialogLauncher(getActivity(), new SettingsMenuListener(this));
        view.attach(this);
    }

    /**
     * Installs the controller's audio session as the current one, initializes it and sets state 1.
     * It then picks the service play mode from ReasonMapper.decode(1): 1 selects SONG, 2 selects
     * SETLIST and anything else NORMAL. keepAlive is set on the service, and the returned
     * EditorView wraps the same audio session.
     */
    @Override // unnamed.BaseFragment
    public final ActivityRef createPresenter(MetronomeController metronomeController) {
        this.sessionSettings = metronomeController.sessionHolder.getSessionSettings();
        final AudioSession audioSession = metronomeController.audioHolder;
        metronomeController.audio = audioSession;
        audioSession.initialize();
        metronomeController.state = 1;
        final MetronomeService service = metronomeController.service;
        final int decode = ReasonMapper.decode(1);
        service.playMode = decode != 1 ? decode != 2 ? KeyMediaState.NORMAL : KeyMediaState.SETLIST : KeyMediaState.SONG;
        service.keepAlive = true;
        return new EditorView(audioSession);
    }

    /**
     * Rebuilds the menu from scratch: save when canSave is set, load only while locked and canLoad
     * is set, and mute always. Each item uses show-as-action value 2, which is
     * MenuItem.SHOW_AS_ACTION_ALWAYS. The current tempo is then pushed to the menu controller.
     * Does nothing without a toolbar, and menuController must already exist, as onCreate arranges
     * before its own call.
     */
    public final void updateToolbarMenu() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            return;
        }
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (this.canSave) {
            menu.add(0, R.id.save_settings, DEFAULT_FLAG, R.string.save_settings_hint)
                    .setIcon(R.drawable.ic_save_white_24px).setShowAsAction(2);
        }
        if (!this.unlocked && this.canLoad) {
            menu.add(0, R.id.load_settings, DEFAULT_FLAG, R.string.load_btn)
                    .setIcon(R.drawable.ic_folder_white_24dp).setShowAsAction(2);
        }

        menu.add(0, R.id.menu_mute, DEFAULT_FLAG, R.string.menu_item_mute)
                .setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(2);
        menuController.updateTempo(this.tempo);
    }

    /**
     * Creates the helpers before reading the lock state, because updateToolbarMenu depends on
     * menuController. The lock state is read immediately, so an app that is already unlocked
     * updates the fragment and controller before the observer's first callback; the observer then
     * tracks later changes.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.transportState = new EditorPreferences(requireContext());
        this.menuController = new ToolbarMenuController((ActivityContext) requireActivity(), new EditorActionListener(this, 1));
        this.bleedHelper = new FlashOverlay(requireContext());

        StateValue lockState = (ObservableValue) AppViewModels.shared.lockState;
        if (lockState.getValue() == LockStatus.STATUS_UNLOCKED) {
            this.unlocked = true;
            this.updateToolbarMenu();
            if (this.editorController != null) {
                this.editorController.unlocked = true;
            }
        }
        LiveDataHelper.asLiveData(lockState).observe(this, new EditorObserver(this, 0));
        FragmentActivity fragmentActivity = requireActivity();
        ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
        ViewModelFactory viewModelFactoryFactory = ViewModelFactories.factory(fragmentActivity);
        CreationExtras creationExtras = ViewModelFactories.creationExtras(fragmentActivity);
        // Uses the activity's store, so every fragment of the same activity gets the same session
        // model. The key matches ViewModelProvider's default key format.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactoryFactory, creationExtras);
        KotlinClassRef clsOwnerClass = Reflection.kotlinClass(SessionState2.class);
        String qualifiedName = clsOwnerClass.getQualifiedName();
        if (qualifiedName != null) {
            this.viewModel = (SessionState2) provider.get(clsOwnerClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            this.viewModel.listeners.observe(this, new EditorObserver(this, 1));

            // Container transform lasting 250 ms. The later assignments to containerId, scrimColor
            // and fitMode override the defaults above, which gives root_container, no scrim and
            // fit mode 3. Elevation shadows apply only on API 28 and later.
            TransitionConfig config = new TransitionConfig();
            config.fadeEnabled = false;
            config.containerId = android.R.id.content;
            config.startViewId = -1;
            config.endViewId = -1;
            config.startColor = 0;
            config.endColor = 0;
            config.currentColor = 0;
            config.scrimColor = 1375731712;
            config.fitMode = 0;
            config.elevationShadowEnabled = Build.VERSION.SDK_INT >= 28;
            config.startElevation = -1.0F;
            config.endElevation = -1.0F;
            config.durationMillis = 250L;
            config.containerId = R.id.root_container;
            config.scrimColor = 0;
            config.fitMode = 3;
            config.setPathMotion(new TransitionMotion());
            // Start, end and current colors all take colorSurface from the theme, with a fixed
            // fallback when the attribute does not resolve.
            Integer colorBox = FragmentDelegate.resolveColorAttr(requireContext(), R.attr.colorSurface);
            int color = colorBox != null ? colorBox : -16777216;
            config.startColor = color;
            config.endColor = color;
            config.currentColor = color;
            getFragmentConfig().transition = config;
            return;
        }
        // Without a qualified name the error is reported instead of thrown, and the view model,
        // its observer and the transition are all left unset.
        ErrorReporter2.report("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Reloads the stored preferences on each start, so changes made elsewhere take effect. When
     * visual flash is off, it stops the overlay, clears its color and removes its view, ignoring
     * any removal error. The overlay is marked detached only when both the container and the view
     * exist. The pattern's expanded state is then synced.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.transportState.refresh();
        FlashOverlay overlay = this.bleedHelper;
        boolean visualFlash = this.transportState.visualFlash;
        View flashView = overlay.flashView;
        overlay.enabled = visualFlash;
        if (!visualFlash) {
            overlay.stop();
            if (flashView != null) {
                flashView.setBackgroundColor(0);
            }
            if (overlay.attached) {
                ViewGroup container = overlay.container;
                if (container != null && flashView != null) {
                    try {
                        container.removeView(flashView);
                    } catch (Exception e) {
                        // ignored
                    }
                    overlay.attached = false;
                }
            }
        }
        if (this.editorController != null) {
            boolean expanded = this.transportState.patternExpanded;
            ActionSink sink = this.editorController.sink;
            if (sink != null && sink.expanded != expanded) {
                sink.expanded = expanded;
                sink.refresh();
            }
        }
    }

    /**
     * Inflates the root and inner editor layouts, builds a new EditorPresenter and hands each
     * control to it. Requires a non-null activity. The bpm, plus, minus, expand and clear views
     * are optional. The startstop, previous_kit, next_kit and mixer views must exist, because they
     * are used without null checks.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.getFragmentConfig().startOnResume = true;
        View view = layoutInflater.inflate(R.layout.rhythm_editor_root, viewGroup, false);
        // value unused; the read initializes AccessibilityUtil
        WeakHashMap viewMap = AccessibilityUtil.viewMap;
        view.setTransitionName("beat_editor_transition");
        ViewUtil.setInsetsListener(view, new BeatEditorCallback(this, DEFAULT_FLAG));
        ViewGroup viewGroup2 = view.findViewById(R.id.rhythm_content);
        ActivityContext activity = (ActivityContext) getActivity();
        Objects.requireNonNull(activity);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.toolbar.setOnMenuItemClickListener(new SettingsMenuListener(this));

        this.toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        this.toolbar.setNavigationContentDescription(R.string.close);
        this.toolbar.setNavigationOnClickListener(new EditorActionListener(this, 0));
        // The index given to each ButtonClickListener tells the controller which control was
        // clicked.
        EditorPresenter controller = new EditorPresenter(activity, this.transportState, new BeatEditorCallback(this, 1));
        this.editorController = controller;
        View contentView = layoutInflater.inflate(R.layout.rhythm_editor, viewGroup2, false);
        TextView bpmText = contentView.findViewById(R.id.bpmTxt);
        controller.bpmText = bpmText;
        if (bpmText != null) {
            bpmText.setOnClickListener(new ButtonClickListener(controller, 2));
            View bpmView = controller.bpmText;
            AccessibilityUtil.setAccessibilityAction(bpmView, AccessibilityActions.EDIT_TEMPO, bpmView.getContext().getString(R.string.edit_tempo), null);
        }
        View plus = contentView.findViewById(R.id.plus1bpm);
        if (plus != null) {
            plus.setOnClickListener(new ButtonClickListener(controller, 4));
        }
        View minus = contentView.findViewById(R.id.minus1bpm);
        if (minus != null) {
            minus.setOnClickListener(new ButtonClickListener(controller, 5));
        }
        ImageView startStop = contentView.findViewById(R.id.startstop);
        startStop.setOnClickListener(new ButtonClickListener(controller, 6));
        controller.startStop = new MetronomeUi(contentView.getContext(), startStop);
        controller.startStop.setRunning(false);
        controller.patternLabels = contentView.findViewById(R.id.patternLabels);
        controller.patternScroll = contentView.findViewById(R.id.pattern);
        Spinner beatsSpinner = contentView.findViewById(R.id.beatsSpinner);
        Spinner clicksSpinner = contentView.findViewById(R.id.clicksSpinner);
        controller.beatsSpinner = new SpinnerBinder(beatsSpinner);
        controller.clicksSpinner = new SpinnerBinder(clicksSpinner);
        controller.beatsSpinner.listener = new EditorClickListener(controller, 1);
        controller.clicksSpinner.listener = new EditorClickListener(controller, 2);
        View expand = contentView.findViewById(R.id.expand_collapse);
        controller.expandButton = expand;
        if (expand != null) {
            expand.setOnClickListener(new ButtonClickListener(controller, 7));
        }
        controller.drumkitButton = contentView.findViewById(R.id.menu_drumkit);
        controller.drumkitControls = contentView.findViewById(R.id.menu_drumkit_controls);
        contentView.findViewById(R.id.previous_kit).setOnClickListener(new ButtonClickListener(controller, 8));
        contentView.findViewById(R.id.next_kit).setOnClickListener(new ButtonClickListener(controller, 0));
        View mixer = contentView.findViewById(R.id.mixer);
        mixer.setOnClickListener(new ButtonClickListener(controller, 1));
        controller.mixerButton = mixer;
        controller.mixerIndicator = contentView.findViewById(R.id.mixer_modified_indicator);
        View clear = contentView.findViewById(R.id.clear_pattern);
        if (clear != null) {
            clear.setOnClickListener(new ButtonClickListener(controller, 3));
        }
        controller.velocitySelector = contentView.findViewById(R.id.velocity_selector);
        controller.velocityScroll = contentView.findViewById(R.id.velocity_selector_scroll);
        // Loads the STANDARD template pattern before the content view is added.
        controller.setTemplate(RhythmTemplate.STANDARD.pattern);
        viewGroup2.addView(contentView);

        // Applies the stored expanded state if a sink already exists at this point.
        EditorPresenter controller2 = this.editorController;
        boolean expanded2 = this.transportState.patternExpanded;
        ActionSink sink = controller2.sink;
        if (sink != null && sink.expanded != expanded2) {
            sink.expanded = expanded2;
            sink.refresh();
        }
        View patternContent = contentView.findViewById(R.id.pattern_content);
        if (patternContent != null) {
            InsetsHelper.apply(patternContent, new ZipLogger(10));
        }

        View pattern = contentView.findViewById(R.id.pattern);
        if (pattern != null) {
            InsetsHelper.apply(pattern, new OffsetListener(22));
        }
        // Bottom bar insets are applied only when the factory argument asked for bleed.
        BaseBundle args = this.arguments;
        if (args != null && args.getBoolean("bottomBarBleed", false)) {
            View bottomBar = contentView.findViewById(R.id.bottom_bar);
            Guideline guideline = contentView.findViewById(R.id.nav_inset_guide);
            if (bottomBar != null) {
                InsetsHelper.apply(bottomBar, new InsetGuideListener(guideline, 28));
            }
        }
        this.updateToolbarMenu();
        // If a presenter was bound earlier, it is attached to this new view.
        ActivityRef presenter = this.presenterRef;
        if (presenter != null) {
            ((EditorView) presenter).attach(this);
        }

        ((ObservableValue) AppViewModels.shared.pendingEvents).observe(this.getViewLifecycleOwner(), new PatternObserver(activity));

        // Pushes the lock state to the menu and the controller. While locked, the bound session is
        // also reset.
        if (this.unlocked) {
            this.unlocked = true;
            this.updateToolbarMenu();
            if (this.editorController != null) {
                this.editorController.unlocked = true;
            }
        } else {
            this.unlocked = false;
            if (this.presenterRef != null) {
                ((EditorView) this.presenterRef).session.reset();
            }
            if (this.editorController != null) {
                this.editorController.unlocked = false;
            }
            this.updateToolbarMenu();
        }

        return view;
    }

    /**
     * Drops the controller and toolbar references so the old view is not retained.
     * updateToolbarMenu has no effect until the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        editorController = null;
        toolbar = null;
        mCalled = true;
    }

    /**
     * Resumes the audio session when a presenter exists.
     */
    @Override
    public final void onResume() {
        mCalled = true;
        ActivityRef presenter = this.presenterRef;
        if (presenter != null) {
            ((EditorView) presenter).session.resume();
        }
    }
}
