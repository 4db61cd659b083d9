/*
 * Binds the spinners and the visual metronome found in a view, fills them from a preset in show,
 * and passes user edits to the BeatEditorModel. It also listens to the service's ClickPlayer.
 * Beats and play-state changes arrive on the player's thread and are posted to the visual
 * metronome's UI thread, where onTimingEvent draws them. Call bind before show, because show reads
 * what bind found. release stops the player updates, and listen attaches at most once between
 * releases.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import com.melvario.metronome.R;
import com.melvario.metronome.ui.VisualMetronomeView;

/**
 * The meter controls of a main screen's views: beats per bar (beatsSpinner), clicks per beat
 * (clicksSpinner), the beat icons of the visual metronome (a tap cycles that beat's accent) and the
 * visual metronome itself, which shows the setting's pattern and lights each beat the metronome
 * plays. Views missing from a layout stay null.
 */
public final class MeterViews implements SpinnerController.Listener, BeatListener, TimingEventListener, ClickPlayer.Listener {
    public final BeatEditorModel model;
    public SpinnerController beatsSpinner;
    public SpinnerController clicksSpinner;
    public VisualMetronomeView visualMetronome;
    // The display settings (full-screen flash), re-read each time the setting is shown.
    public ScreenSession display;
    // What the visual metronome was last told, so it is only told changes.
    public boolean shownPlaying;
    // The player heard for beats, once the service is bound.
    public ClickPlayer player;

    public MeterViews(BeatEditorModel model) {
        this.model = model;
    }

    /** Binds the controls found under view; a view without them keeps the earlier binding. */
    public final void bind(View view) {
        View beats = view.findViewById(R.id.beatsSpinner);
        if (beats instanceof Spinner) {
            // Each bind creates a new controller. onValueSelected compares by identity, so only
            // the latest controller's changes are told apart.
            beatsSpinner = new SpinnerController((Spinner) beats);
            beatsSpinner.listener = this;
        }
        View clicks = view.findViewById(R.id.clicksSpinner);
        if (clicks instanceof Spinner) {
            clicksSpinner = new SpinnerController((Spinner) clicks);
            clicksSpinner.listener = this;
        }
        View visual = view.findViewById(R.id.visual_metronome_view);
        if (visual instanceof VisualMetronomeView) {
            visualMetronome = (VisualMetronomeView) visual;
            visualMetronome.setListener(this);
            // display exists only when a visual metronome was bound, and show relies on that
            // pairing.
            display = new ScreenSession(visual.getContext());
        }
    }

    /** Shows the setting's meter and pattern, and whether it plays. */
    public final void show(Preset preset) {
        MediaLayerInfo pattern = BeatEditorModel.patternOf(preset);
        if (beatsSpinner != null) {
            beatsSpinner.setValue(pattern.getWidth());
        }
        if (clicksSpinner != null) {
            clicksSpinner.setValue(pattern.getHeight());
        }
        if (visualMetronome != null) {
            // display is non-null here, because bind set it together with visualMetronome.
            display.start();
            visualMetronome.setFullScreenFlashEnabled(display.fullScreenFlash);
            // Voices muted in the mixer as saved (heard from the next start) are drawn off.
            MixerState mixer = new MixerState();
            // Loads the saved mixer into a fresh MixerState. The filter is looked up by the
            // pattern's timing info.
            new SettingsStore(visualMetronome.getContext(), 0).loadMixer(mixer);
            visualMetronome.patternOverview.voiceFilter = (VoiceFilter) mixer.second.get(pattern.getTimingInfo());
            visualMetronome.setBeatPattern(pattern);
            // Without a model the metronome is shown as stopped.
            setPlaying(model != null && model.playing);
        }
        // listen runs after every show, so a service bound since the last show is picked up here.
        listen();
    }

    public final void setPlaying(boolean playing) {
        // Calls that change nothing are dropped. While playing, repeated beats reach the view's
        // setPlaying only once.
        if (visualMetronome != null && playing != shownPlaying) {
            shownPlaying = playing;
            visualMetronome.setPlaying(playing);
        }
    }

    /** Hears the beats of the bound service's metronome. */
    public final void listen() {
        // A player is found only when the host is a BeatEditorSession with a bound service and a
        // metronome. Otherwise the next show tries again.
        BeatEditorSession session = model != null && model.host instanceof BeatEditorSession ? (BeatEditorSession) model.host : null;
        // Checking player == null keeps this listener from being added twice.
        if (player == null && session != null && session.service != null && session.service.metronome != null) {
            player = session.service.metronome.player;
            player.addListener(this);
        }
    }

    public final void release() {
        if (player != null) {
            // Clearing the field lets a later listen attach again.
            player.removeListener(this);
            player = null;
        }
    }

    @Override
    public void onValueSelected(SpinnerController spinner, int value) {
        // The value not being changed comes from the current preset. Example: beats changed to 3
        // while the preset has 2 clicks calls setMeter(3, 2).
        model.setMeter(spinner == beatsSpinner ? value : model.getCurrentPreset().getBeatsPerBar(),
                spinner == clicksSpinner ? value : model.getCurrentPreset().getClicksPerBeat());
    }

    @Override
    public void onBeatClicked(int beatNumber) {
        model.cycleAccent(beatNumber);
    }

    /** On the UI thread: beat is 1-based, interval the beat's length in ms, time its uptime. */
    @Override
    public void onTimingEvent(int bar, int beat, long interval, long time, boolean tempoChanged) {
        if (visualMetronome != null) {
            // A beat means the metronome plays, even if the start came from elsewhere.
            setPlaying(true);
            // Calls coming from onBeat always pass tempoChanged as false.
            visualMetronome.onBeat(bar, beat, interval, time, tempoChanged);
        }
    }

    @Override
    public void onPlayingChanged(final boolean playing) {
        // Posted because this arrives on the player's thread. With no visual metronome bound, the
        // update is dropped.
        post(() -> setPlaying(playing));
    }

    /** On the player's thread; beat is 0-based. */
    @Override
    public void onBeat(final int beat, final int bar) {
        // The time is taken on the player's thread before posting, so the view draws against when
        // the beat happened, not when the post ran.
        final long time = android.os.SystemClock.uptimeMillis();
        // Example: 120 bpm gives 60000 / 120 = 500 ms. With no player, 60 bpm (1000 ms) is used,
        // and Math.max keeps a zero tempo from dividing by zero.
        final long interval = 60000L / Math.max(1, player != null ? player.state.bpm : 60);
        // Converts the 0-based beat to the 1-based beat that onTimingEvent expects.
        post(() -> onTimingEvent(bar, beat + 1, interval, time, false));
    }

    public final void post(Runnable runnable) {
        // Runnables posted while no visual metronome is bound are discarded, not queued.
        if (visualMetronome != null) {
            visualMetronome.post(runnable);
        }
    }
}
