/*
 * The screens attach here, change tempo, meter, accents and speed through the setters, and then
 * redraw from current in notifyScreens. Every change builds a new Preset and goes through
 * selectPreset, which saves it to preferences, passes it to the host or to pendingPreset, and
 * notifies the screens. When host is a BeatEditorSession, tap, setPlaying and the tempo percentage
 * act on its service's metronome.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.melvario.metronome.MetronomeService;

import java.util.ArrayList;

/**
 * Model of the metronome tab: the current setting (bpm, beatsPerBar, clicksPerBeat, beatPattern
 * in the default preferences, the keys SettingsStore uses), mute, and the screens that show it.
 * Presets go to the playing side (host) once the service is bound; until then they wait in
 * pendingPreset.
 */
public final class BeatEditorModel {
    /**
     * The lower bound of setBpm's clamp; the upper bound comes from the "maximumBpm" preference.
     */
    public static final float MIN_BPM = 10f;

    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Holds BaseMainScreen objects; attachScreen never adds one twice.
     */
    public final ArrayList screens = new ArrayList();
    /**
     * Null until the service is bound; while it is null, presets are kept in pendingPreset
     * instead.
     */
    public PresetHost host;
    /**
     * Only the latest preset selected while host was null; earlier ones are overwritten.
     */
    public Preset pendingPreset;
    public EditorState pendingState;
    public Preset current;
    public boolean muted;
    public boolean playing;

    public BeatEditorModel(Context context) {
        this.context = context;
        this.prefs = PreferenceHelper.getPreferences(context);
        // Defaults when nothing is stored: 60 bpm, 4 beats per bar, 1 click per beat, no pattern,
        // id 0 and no name.
        this.current = new Preset(0L, null, prefs.getFloat("bpm", 60f), prefs.getString("beatPattern", null), prefs.getInt("beatsPerBar", 4), prefs.getInt("clicksPerBeat", 1), null);
    }

    public final Preset getCurrentPreset() {
        return current;
    }

    public final void restoreState(EditorState state) {
        pendingState = null;
        // A state without a preset leaves current unchanged.
        if (state.preset != null) {
            selectPreset(state.preset);
        }
    }

    public final void attachScreen(BaseMainScreen screen) {
        // Attaching again is allowed; the screen still gets current at once.
        if (!screens.contains(screen)) {
            screens.add(screen);
        }
        screen.showPreset(current);
    }

    public final void detachScreen(BaseMainScreen screen) {
        screens.remove(screen);
    }

    public final void selectPreset(Preset preset) {
        current = preset;
        // Saving happens before the hand-off, so the preferences hold the preset even while no
        // host is bound.
        save();
        if (host != null) {
            host.loadPreset(preset);
        } else {
            pendingPreset = preset;
        }
        notifyScreens();
    }

    /**
     * Re-reads the stored setting, e.g. after returning from another screen.
     */
    public final void refresh() {
        // Keeps id, name and settings, and falls back to the current values for any key that is
        // missing.
        current = new Preset(current.id, current.name, prefs.getFloat("bpm", current.bpm), prefs.getString("beatPattern", current.pattern), prefs.getInt("beatsPerBar", current.beatsPerBar), prefs.getInt("clicksPerBeat", current.clicksPerBeat), current.settings);
        notifyScreens();
    }

    public final void setBpm(float bpm) {
        // With the default maximum of 300, a bpm of 400 becomes 300 and a bpm of 5 becomes 10.
        // Because max is applied last, a stored maximum below 10 still yields 10.
        float clamped = Math.max(MIN_BPM, Math.min(prefs.getInt("maximumBpm", 300), bpm));
        selectPreset(new Preset(current.id, current.name, clamped, current.pattern, current.beatsPerBar, current.clicksPerBeat, current.settings));
    }

    /**
     * A tap of the tap-tempo button: the service's metronome averages the taps; its tempo becomes the current one.
     */
    public final void tap() {
        MetronomeController metronome = host instanceof BeatEditorSession ? ((BeatEditorSession) host).service.metronome : null;
        if (metronome != null) {
            metronome.tapTempo();
            // The metronome's resulting tempo goes through setBpm, so it is clamped, saved and
            // handed back to the host.
            setBpm(metronome.playerState.bpm);
        }
    }

    /**
     * Makes a pattern (e.g. a polyrhythm) the current one, stored by name like SettingsStore does.
     */
    public final void loadPattern(NoteGridModel pattern) {
        // Keeps tempo and meter; only the pattern name changes.
        selectPreset(new Preset(current.id, current.name, current.bpm, pattern.getName(), current.beatsPerBar, current.clicksPerBeat, current.settings));
    }

    /**
     * Starts or stops the service's metronome with the current setting (once the service is bound)
     * and shows it on the screens; the screens then follow the service's own state changes.
     */
    public final void setPlaying(boolean playing) {
        // The flag and the screens change even with no session bound; the metronome starts only
        // through a session.
        this.playing = playing;
        if (host instanceof BeatEditorSession) {
            BeatEditorSession session = (BeatEditorSession) host;
            if (playing) {
                // The current setting is loaded first, so the service plays what the screens show.
                session.loadPreset(current);
                // Other screens' playback sets the player's speed back to 1.
                applyTempoPercentage();
            }
            // Passing this model lets the session report the metronome's later state changes back
            // to it.
            session.setPlaying(playing, this);
        }
        notifyScreens();
    }

    public final void onViewCreated() {
        notifyScreens();
    }

    /**
     * Restricted features show an interstitial first; that is the case while ads apply.
     */
    public final boolean isRestricted(int feature) {
        // A status not yet published reads as null, which counts as not unlocked.
        LicenseStatus status = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
        // Restricted unless the status is STATUS_UNLOCKED or RxPlugins.isPremium is true.
        return status != LicenseStatus.STATUS_UNLOCKED && !RxPlugins.isPremium(context);
    }

    /**
     * The pattern a setting plays: its stored pattern on its meter, or a fresh accent pattern with
     * the first beat accented (the player's default) when none is stored.
     */
    public static MediaLayerInfo patternOf(Preset preset) {
        return MessageFormat.createPattern(preset.getBeatsPerBar(), preset.getClicksPerBeat(), preset.getPattern());
    }

    public final MediaLayerInfo getBeatPattern() {
        return patternOf(current);
    }

    /**
     * A new meter keeps the beats' accents. A bar holds at most 20 beats (BeatPattern refuses more),
     * and a refused or empty meter leaves the setting as it is; the screens show it again.
     */
    public final void setMeter(int beats, int clicks) {
        MediaLayerInfo pattern = getBeatPattern();
        // A meter below 1 skips setLayer, so the size check that follows fails: setMeter(0, 1) on
        // a 4/1 pattern compares width 4 with 0, redraws and stops.
        if (beats >= 1 && clicks >= 1) {
            pattern.setLayer(beats, clicks);
        }
        // This check also catches a size that setLayer refused, such as 21 beats, because the
        // width stays unchanged.
        if (pattern.getWidth() != beats || pattern.getHeight() != clicks) {
            notifyScreens();
            return;
        }
        setPattern(pattern);
    }

    /** A tap on a beat cycles its accent: normal, accented, silent, then normal again. */
    public final void cycleAccent(int beat) {
        MediaLayerInfo pattern = getBeatPattern();
        if (pattern instanceof BeatPattern && beat >= 1 && beat <= pattern.getWidth()) {
            int[] accents = ((BeatPattern) pattern).beatAccents;
            // Accent values cycle 0, 1, 2, 0, so an accent of 2 becomes (2 + 1) % 3 = 0.
            accents[beat - 1] = (accents[beat - 1] + 1) % 3;
            setPattern(pattern);
        }
    }

    public final void setPattern(MediaLayerInfo pattern) {
        // Only the pattern's name and size are stored; the pattern object itself is not kept.
        selectPreset(new Preset(current.id, current.name, current.bpm, pattern.getName(), pattern.getWidth(), pattern.getHeight(), current.settings));
    }

    /** The share of the tempo that plays (multiplier page), in percent. */
    public int tempoPercentage = 100;

    /**
     * A tempo percentage of the multiplier page: the service's player plays the tempo at that
     * share (its speed); the screens show the tempo played.
     */
    public final void setTempoPercentage(int percentage) {
        // Kept even with no service bound; setPlaying(true) applies it again when playback starts.
        tempoPercentage = percentage;
        applyTempoPercentage();
        notifyScreens();
    }

    public final void applyTempoPercentage() {
        MetronomeService service = host instanceof BeatEditorSession ? ((BeatEditorSession) host).service : null;
        if (service != null && service.metronome != null) {
            // The division is by a float, so 75 gives a speed of 0.75 and 50 gives 0.5 rather than
            // an integer 0.
            service.metronome.engine.player.setSpeed(tempoPercentage / 100f);
        }
    }

    public final void notifyScreens() {
        // Every attached screen gets the same current preset.
        for (Object screen : screens) {
            ((BaseMainScreen) screen).showPreset(current);
        }
    }

    public final void save() {
        SharedPreferences.Editor editor = prefs.edit().putFloat("bpm", current.bpm)
                .putInt("beatsPerBar", current.beatsPerBar).putInt("clicksPerBeat", current.clicksPerBeat);
        // A null pattern writes nothing, so the pattern stored before stays in preferences and is
        // read back by the constructor.
        if (current.pattern != null) {
            editor.putString("beatPattern", current.pattern);
        }
        // apply writes in the background, but reads of prefs in this process see the new values at
        // once.
        editor.apply();
    }
}
