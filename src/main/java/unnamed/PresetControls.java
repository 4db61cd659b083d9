/*
 * Holds the preset edit screen's views and routes input to two places: the bound
 * BeatEditorSession's metronome and the PresetEditFragment behind it. Both are looked up through
 * presenter on every call, so before binding each action either does nothing or updates only the
 * views. Tempo changes go through setBpm, which clamps the value and then lets the fragment update
 * itself or sets the dial directly. Meter changes go through setMeter, which may defer to a
 * warning. refresh re-reads display preferences into the visual metronome.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronome.ui.TapTempoView;
import com.melvario.metronome.ui.VisualMetronomeView;
import com.melvario.metronomepro.ui.VisualMetronomeProView;

/**
 * The views of the preset edit screen and what they do: tempo, meter, tap tempo and start/stop
 * go to the service's metronome (through the bound presenter) and to the screen's edit. Views may
 * be missing from a layout and are null then.
 */
public final class PresetControls {
    public final ActivityContext activity;
    public final ScreenSession screenSession;
    public final Runnable onEditBeat;
    public final Runnable onSave;
    /**
     * Assigned from outside; while it is null, fragment() and metronome() return null.
     */
    public BeatEditorSession presenter;

    public VisualMetronomeView visualMetronome;
    public BPMControlsView bpmControls;
    public ViewPager viewPager;
    public StartStopButton startStopButton;
    public SpinnerController beatsSpinner;
    public SpinnerController clicksSpinner;
    public TapTempoView tapTempo;
    public FloatingActionButton saveButton;
    public ModeToggle modeToggle;
    /**
     * Created together with the object, so it exists before any view is assigned.
     */
    public final SettingsListener preferenceListener = new SettingsListener(this);

    // The tempo shown, and the play mode picked (0 sound on, 1 sound off).
    public float bpm = 120f;
    /**
     * Passed to applySettings with every pattern change, so a new pattern keeps the chosen mode.
     */
    public int playMode;

    public PresetControls(ActivityContext activity, ScreenSession screenSession, Runnable onEditBeat, Runnable onSave) {
        this.activity = activity;
        this.screenSession = screenSession;
        this.onEditBeat = onEditBeat;
        this.onSave = onSave;
    }

    /** The screen of the bound presenter, or null before binding. */
    public final PresetEditFragment fragment() {
        return presenter != null && presenter.view instanceof PresetEditFragment ? (PresetEditFragment) presenter.view : null;
    }

    public final MetronomeController metronome() {
        return presenter != null && presenter.service != null ? presenter.service.metronome : null;
    }

    /** Clamped to the metronome's range; the screen's edit and views follow. */
    public final void setBpm(float value, boolean userDefined) {
        // Rounds first, then clamps: 60.4 becomes 60, and a value outside the metronome's range is
        // held at its edge before anything sees it.
        int clamped = MetronomeController.clamp(Math.round(value));
        MetronomeController metronome = metronome();
        if (metronome != null) {
            metronome.setBpm(clamped);
        }
        PresetEditFragment fragment = fragment();
        // With a fragment bound, updateBpm and setTempo show the tempo; showBpm sets the dial
        // directly only when no fragment is reachable.
        if (fragment != null) {
            fragment.updateBpm(clamped, userDefined);
            fragment.setTempo(clamped);
        } else {
            showBpm(clamped, userDefined);
        }
    }

    /** On the UI thread: the dial scrolls to a tempo set from elsewhere, and jumps to a typed one. */
    public final void showBpm(float value, boolean userDefined) {
        bpm = value;
        if (bpmControls != null) {
            // The second argument is the inverse of userDefined: tempos set from elsewhere
            // animate, typed ones jump.
            bpmControls.updateBpm(value, !userDefined);
        }
    }

    public final void togglePlaying() {
        MetronomeController metronome = metronome();
        // Without a bound metronome, the button and the display stay as they are.
        if (metronome == null) {
            return;
        }
        metronome.togglePlaying();
        // The state is read back after the toggle, so the button shows what the metronome actually
        // did.
        boolean playing = metronome.isPlaying();
        if (startStopButton != null) {
            startStopButton.setRunning(playing);
        }
        if (visualMetronome != null) {
            visualMetronome.setPlaying(playing);
        }
        // The screen's behaviour follows the new playing state through screenSession.forState on
        // every toggle.
        ScreenUtils.apply(activity, screenSession.forState(playing));
    }

    public final void tap() {
        MetronomeController metronome = metronome();
        if (metronome != null) {
            metronome.tapTempo();
            // The tapped tempo becomes the edit's tempo.
            setBpm(metronome.playerState.bpm, true);
        }
    }

    /**
     * A new meter on a plain accent pattern applies at once; a drum pattern would lose its notes,
     * so the screen asks first.
     */
    public final void setMeter(int beats, int clicks) {
        PresetEditFragment fragment = fragment();
        // Before binding, or before the fragment has its edit state, the new meter is ignored.
        if (fragment == null || fragment.presetEditor == null) {
            return;
        }
        MediaLayerInfo current = fragment.presetEditor.beatSettings;
        // Asking for the current meter again, for example 4 beats by 1 click while already at 4 by
        // 1, does nothing.
        if (current.getWidth() == beats && current.getHeight() == clicks) {
            return;
        }
        // Only a BeatPattern or an empty pattern is replaced without asking; any other
        // MediaLayerInfo goes to showMeterChangeWarning with the old and new sizes.
        if (current instanceof BeatPattern || current.isEmpty()) {
            fragment.applySettings(newPattern(beats, clicks), playMode);
        } else {
            fragment.showMeterChangeWarning(current.getWidth(), current.getHeight(), beats, clicks);
        }
    }

    /** A fresh accent pattern of the meter, first beat accented (as a cleared pattern). */
    public static BeatPattern newPattern(int beats, int clicks) {
        BeatPattern pattern = new BeatPattern(beats, clicks);
        pattern.beatAccents[0] = 2;
        return pattern;
    }

    public final void setPlayMode(int mode) {
        playMode = mode;
        // Sound off: the metronome plays on without sound.
        if (metronome() != null) {
            metronome().setMuted(mode == 1);
        }
        PresetEditFragment fragment = fragment();
        // The current pattern is applied again unchanged, only so the fragment receives the new
        // mode.
        if (fragment != null && fragment.presetEditor != null) {
            fragment.applySettings(fragment.presetEditor.beatSettings, mode);
        }
    }

    /** Re-reads the display settings: screen flash and the beat and bar counters. */
    public final void refresh() {
        // Runs even without a visual metronome, so screenSession always reloads its settings.
        screenSession.start();
        if (visualMetronome == null) {
            return;
        }
        visualMetronome.setFullScreenFlashEnabled(screenSession.fullScreenFlash);
        // Beat and bar counters exist only on the pro view; a plain view gets only the flash
        // setting.
        if (visualMetronome instanceof VisualMetronomeProView) {
            VisualMetronomeProView view = (VisualMetronomeProView) visualMetronome;
            SharedPreferences preferences = PreferenceHelper.getPreferences(activity);
            view.setBeatCounterVisible(preferences.getBoolean("prefShowBeatCounter", false));
            view.setBarCounterVisible(preferences.getBoolean("prefShowBarCounter", false));
            // The preference is stored as text; a non-numeric entry falls back to 8, the same
            // default used for a missing key.
            try {
                view.setResetBarCounterAfter(Integer.parseInt(preferences.getString("prefResetBarCounterBars", "8")));
            } catch (NumberFormatException unused) {
                view.setResetBarCounterAfter(8);
            }
        }
    }
}
