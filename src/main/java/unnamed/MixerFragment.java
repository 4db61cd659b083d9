/*
 * Fragment for the drums-mode mixer screen. onCreate builds the screen session and the toolbar
 * helper. createPresenter switches the service binding to the drums-mode editor.
 * onPresenterAttached then hands the mixer state and metronome to the MixerController built in
 * onCreateView and subscribes the fragment to metronome events. Most of those callbacks are empty;
 * tempo, play state, meter and channel mask changes are acted on. onDestroyView drops the
 * controller, which is why each forwarding callback checks it for null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;

public class MixerFragment extends PresenterFragment<MetronomeController> implements DrumsModeController {
    public ScreenSession controller;
    public MixerController presenter;
    /**
     * Holds the last value from onBeatIndexChanged, starting at 100, so onCreateView can reapply
     * it after rebuilding the menu.
     */
    public int tempo = 100;
    public ToolbarMenuHelper tempoPresenter;
    public Toolbar toolbar;
    /**
     * Tri-state: null skips both the restriction and setSoloMode, and only an explicit false
     * restricts the metronome.
     */
    public Boolean upgraded;
    public MixerState mixerState;

    public final void onBeatsPerBarChanged(int i) {
    }

    public final void onSubdivisionChanged(int i) {
    }

    public final void onStopped() {
    }

    public final void onBarChanged(int i) {
    }

    public final void onTimeSignatureChanged(int i, int i2, int i3, int i4) {
    }

    public final void onVolumeChanged(float f, boolean z) {
    }

    public final void onPresenterAttached(ActivityRef itemChangeListener) {
        DrumsModeHolder metronomeController = (DrumsModeHolder) itemChangeListener;
        MixerController mixerController = this.presenter;
        if (mixerController != null) {
            // The mixer state was stored by createPresenter from the binding's drums mode.
            mixerController.mixerState = this.mixerState;
            mixerController.metronomeController = metronomeController.metronome;
        }
        Boolean bool = this.upgraded;
        if (bool != null && !bool.booleanValue()) {
            metronomeController.restrict();
        }
        // Subscribing after the controller has its state and metronome means forwarded callbacks
        // find both already set.
        metronomeController.addListener(this);
    }

    public final ActivityRef createPresenter(MetronomeBinder binding) {
        // Kept here so onPresenterAttached can hand it to the controller.
        this.mixerState = binding.drumsMode.mixerState;
        DrumsModeHolder drumsModeHolder = binding.drumsMode;
        binding.currentEditor = drumsModeHolder;
        drumsModeHolder.activate();
        binding.editorMode = 1;
        MetronomeService metronomeService = binding.service;
        int ordinal = PlaybackStateMapper.ordinalOf(1);
        // The ordinal picks the mode: 1 gives SONG, 2 gives SETLIST and anything else NORMAL. The
        // flag on the next line marks the mode as changed for the service.
        metronomeService.playMode = ordinal != 1 ? ordinal != 2 ? PlayMode.NORMAL : PlayMode.SETLIST : PlayMode.SONG;
        metronomeService.playModeChanged = true;
        return drumsModeHolder;
    }

    public final void onInstrumentMaskChanged(ChannelMask channelMask, boolean z) {
        MixerController mixerController = this.presenter;
        if (mixerController != null) {
            // Forwarded only while a view exists; after onDestroyView the change is dropped.
            mixerController.applyState(channelMask, z);
        }
    }

    public final void onReset() {
    }

    public final void onBeat(int i, int i2, long j, boolean z) {
    }

    public final void onHide() {
        SizeChecks.hideKeyboard(getActivity());
    }

    public final void onCountInChanged(boolean z) {
    }

    public final void onElapsedTimeChanged(long j) {
    }

    public final void onProgressChanged(int i, int i2) {
    }

    public final void onSwingChanged(float f) {
    }

    public final void onPresetsChanged() {
    }

    public final void onBeatIndexChanged(int i) {
        this.tempo = i;
        this.tempoPresenter.setTempo(i);
    }

    public final void onTimerChanged(long j) {
    }

    public final void onSettingsChanged() {
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The session is created here, once per fragment instance, so each onCreateView reuses it
        // and onStart can start it.
        this.controller = new ScreenSession(requireContext());
        this.tempoPresenter = new ToolbarMenuHelper((ActivityContext) requireActivity(), null);
        AppConfig.instance.licenseStatus.observe(this, new ResultHandler(this, 11));
    }

    public final void onStart() {
        super.onStart();
        this.controller.start();
    }

    public final void onAccentChanged(boolean z) {
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View muteContainer;
        ActivityContext activityHost = (ActivityContext) requireActivity();
        // A new controller is built on every view creation, sharing the session from onCreate.
        MixerController newPresenter = new MixerController(activityHost, this.controller);
        this.presenter = newPresenter;
        View root = layoutInflater.inflate(R.layout.mixer, viewGroup, false);
        ImageView startStopView = (ImageView) root.findViewById(R.id.startstop);
        startStopView.setOnClickListener(new MixerClickListener(newPresenter, 2));
        StartStopIcon startStopIcon = new StartStopIcon(root.getContext(), startStopView);
        newPresenter.startStopIcon = startStopIcon;
        startStopIcon.setActive(false);
        Toolbar presenterToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        newPresenter.toolbar = presenterToolbar;
        presenterToolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        newPresenter.toolbar.setNavigationOnClickListener(new MixerClickListener(newPresenter, 3));
        newPresenter.channelContainer = (ViewGroup) root.findViewById(R.id.channels);
        newPresenter.muteContainer = root.findViewById(R.id.upgradeControls);
        newPresenter.soloContainer = root.findViewById(R.id.interceptor);
        newPresenter.toggleContainer = root.findViewById(R.id.upgradeBtn);
        Boolean bool = newPresenter.soloMode;
        // When soloMode is known, the upgrade controls are hidden (GONE) for true and shown for
        // false; null leaves the layout default.
        if (!(bool == null || (muteContainer = newPresenter.muteContainer) == null)) {
            muteContainer.setVisibility(bool.booleanValue() ? 8 : 0);
        }
        newPresenter.updateTitle();
        ViewCompat.setOnApplyWindowInsetsListener(root.findViewById(R.id.startstopwrapper), new InsetListener(10));
        ViewCompat.setOnApplyWindowInsetsListener(root.findViewById(R.id.channels), new InsetListener(9));
        // The controller receives the upgrade state only once it is known.
        if (this.upgraded != null) {
            this.presenter.setSoloMode(this.upgraded);
        }
        Toolbar fragmentToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        this.toolbar = fragmentToolbar;
        // This is the same toolbar view the controller received, so this navigation listener
        // replaces the MixerClickListener set above.
        fragmentToolbar.setNavigationOnClickListener(new ClickHandler2(this, 25));
        this.toolbar.setOnMenuItemClickListener(new ActionWrapper(this, 25));
        Toolbar menuToolbar = this.toolbar;
        if (menuToolbar != null) {
            Menu menu = menuToolbar.getMenu();
            // Clearing first leaves exactly the reset and mute items, whatever the toolbar already
            // held.
            menu.clear();
            menu.add(Menu.NONE, R.id.menu_reset, Menu.NONE, R.string.reset_to_default).setIcon(R.drawable.ic_baseline_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, R.id.menu_mute, Menu.NONE, R.string.menu_item_mute).setIcon(R.drawable.ic_volume_up_white_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Reapplies the stored tempo so the helper shows the latest value on the rebuilt view.
            this.tempoPresenter.setTempo(this.tempo);
        }
        return root;
    }

    public final void onMeterChanged(MediaLayerInfo mediaLayerInfo, int i) {
        MixerController mixerController = this.presenter;
        if (mixerController != null) {
            // Channel rows are rebuilt from the new meter's timing info.
            mixerController.buildChannels(mediaLayerInfo.getTimingInfo());
        }
    }

    public final void onDestroyView() {
        this.presenter = null;
        this.toolbar = null;
        super.onDestroyView();
    }

    public final void onMuteChanged(boolean z) {
    }

    public final void onPlayingChanged(boolean z, boolean z2) {
        MixerController mixerController = this.presenter;
        if (mixerController != null) {
            StartStopIcon icon = mixerController.startStopIcon;
            if (icon != null) {
                // The icon follows the play state, and the controller's resources supply screen
                // settings for that state.
                icon.setActive(z);
            }
            ScreenUtils.apply(mixerController.context, mixerController.resources.forState(z));
        }
    }

    public final void onTrainerChanged(boolean z) {
    }

    public final void onSongChanged() {
    }
}
