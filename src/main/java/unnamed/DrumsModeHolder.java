/*
 * Owns the rhythm shown by the drums editor and mixer, and keeps the metronome, stored preferences
 * and any number of screens in step with it. Every rhythm change goes through setRhythm, which
 * updates beats per bar, hands the pattern to the player while a screen is bound, refreshes
 * drumType and re-sends the rhythm and mixer mask to all screens. Mixer edits change the current
 * kit's ChannelMask in place; mixerChanged then stores the whole MixerState and rewrites the
 * metronome's click gains. Player callbacks are reposted to the main looper before screens see
 * them.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.melvario.metronome.MetronomeService;

import java.util.ArrayList;
import java.util.List;

/**
 * The service side of drums mode (rhythm editor and mixer): the rhythm being edited (pattern,
 * size, kit and drum type), the mixer settings, and the screens following it. Playing goes
 * through the service's metronome. While locked (restrict) only the built-in drum type is
 * offered.
 */
public final class DrumsModeHolder implements ActivityRef, ClickPlayer.Listener, MetronomePlayer {
    public final MetronomeService service;
    public final MetronomeController metronome;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Screens added with addListener, kept without duplicates; the bound view is held separately
     * and merged in by targets.
     */
    public final List<DrumsModeController> listeners = new ArrayList<>();
    public final MixerState mixerState = new MixerState();

    /** The screen bound last (bind); it also gets every event. */
    public DrumsModeController view;
    /**
     * Starts as defaultRhythm, so code reading it has a rhythm even before anything is restored or
     * edited.
     */
    public MediaLayerInfo rhythm = defaultRhythm();
    /**
     * Mirrors the drum type of rhythm whenever rhythm is a PatternCommand; other rhythms leave it
     * unchanged.
     */
    public DrumType drumType = DrumType.BUILT_IN;
    public boolean active;
    /**
     * When true, selectDrumType drops any type other than BUILT_IN.
     */
    public boolean restricted;
    /**
     * Holds the last setMuted value, so repeating the same value does nothing.
     */
    public boolean muted;
    /**
     * Only read here: on unmute, setMuted reports Math.round(volume * 100), so the default 1f
     * reports 100.
     */
    public float volume = 1f;
    // The metronome's drum pattern the editor took last (activate).
    public MediaLayerInfo taken;

    public DrumsModeHolder(MetronomeService service) {
        this.service = service;
        // The service's metronome may be null; every use in this class checks for that first.
        this.metronome = service.metronome;
        restoreRhythm();
        // The mixer as saved last ("mixerSettings*"); changes come back through setVolume and
        // mixerChanged.
        mixerState.owner = this;
        new SettingsStore(service, 0).loadMixer(mixerState);
    }

    // The drum pattern saved last ("savedDrumPattern", "width:height:pattern" as SettingsStore
    // reads it) played by the saved drum type ("drumkit" code); a metronome pattern is not taken.
    private void restoreRhythm() {
        SharedPreferences prefs = PreferenceHelper.getPreferences(service);
        // Anything that is not a NoteGridModel, null included, keeps the default rhythm.
        MediaLayerInfo saved = SettingsStore.parsePattern(prefs.getString("savedDrumPattern", null));
        if (!(saved instanceof NoteGridModel) || saved.getTimingInfo() == Kit.METRONOME_KIT) {
            return;
        }
        PatternCommand pattern = new PatternCommand(saved);
        // -1 when no kit was stored; if no type matches, the pattern keeps the drum type
        // PatternCommand gave it.
        int code = prefs.getInt("drumkit", -1);
        // No break: if two types share a code, the last one in DrumKits order wins.
        for (DrumType type : DrumKits.INSTANCE.all) {
            if (type.code == code) {
                pattern.drumType = type;
            }
        }
        rhythm = pattern;
        drumType = pattern.drumType;
    }

    // Keeps the edited pattern and drum type for the next start (see restoreRhythm).
    public final void saveRhythm() {
        // Metronome-kit rhythms are never stored, matching restoreRhythm, which skips them.
        if (rhythm.getTimingInfo() == Kit.METRONOME_KIT) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(service).edit();
        // Example: a pattern 4 wide and 3 high is stored as 4:3 followed by its name, the same
        // form restoreRhythm hands to parsePattern.
        editor.putString("savedDrumPattern", rhythm.getWidth() + ":" + rhythm.getHeight() + ":" + rhythm.getName());
        // Without a drum type, the previously stored drumkit code stays in the preferences.
        if (drumType != null) {
            editor.putInt("drumkit", drumType.code);
        }
        editor.apply();
    }

    // A bar of 4/4 in sixteenths on the built-in drums: accent on one, a beat on each other beat.
    public static MediaLayerInfo defaultRhythm() {
        BeatPattern beats = new BeatPattern(4, 4);
        beats.beatAccents[0] = 2;
        PatternCommand pattern = new PatternCommand(beats);
        // Puts the beats onto Kit.DRUMKIT, the same call selectDrumType uses to move a pattern
        // between kits.
        pattern.setPattern(beats, Kit.DRUMKIT);
        pattern.drumType = DrumType.BUILT_IN;
        return pattern;
    }

    public final void activate() {
        active = true;
        // The editor opens on the drum pattern the metronome tab plays (a built-in drum pattern
        // loaded from the library), once for each pattern loaded there.
        MediaLayerInfo playing = metronome != null ? metronome.playerState.pattern : null;
        // Comparing by reference with taken means that reopening the editor keeps the user's edits
        // until the metronome loads a different pattern object. Metronome-kit patterns never
        // replace the rhythm.
        if (playing != null && playing != taken && playing.getTimingInfo() != Kit.METRONOME_KIT) {
            taken = playing;
            PatternCommand pattern = new PatternCommand(playing);
            rhythm = pattern;
            drumType = pattern.drumType;
        }
        // While the editor or mixer shows, the metronome plays this rhythm.
        if (metronome != null) {
            metronome.player.setRhythm(rhythm);
        }
    }

    /** Free version: only the built-in drum type. */
    public final void restrict() {
        restricted = true;
        // Goes through selectDrumType, which now lets only BUILT_IN through, so the pattern is
        // carried to the built-in kit and the screens are told.
        if (drumType != DrumType.BUILT_IN) {
            selectDrumType(DrumType.BUILT_IN);
        }
    }

    /** Unlocked: every drum type may be picked again. */
    public final void unrestrict() {
        restricted = false;
    }

    public final void addListener(DrumsModeController listener) {
        // Attaches to the player before the state push, so the new screen misses no start/stop or
        // beat after it has its state.
        startListening();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The state is pushed even when the listener was already registered, so adding it again
        // refreshes that screen.
        pushState(listener);
    }

    public final void removeListener(DrumsModeController listener) {
        // Does not detach from the player; only onStop does that.
        listeners.remove(listener);
    }

    /** The screen to show this rhythm; it gets the current state at once. */
    public final void bind(DrumsModeController view) {
        // Replaces any previous view without telling it; the old view stops getting events unless
        // it was also added as a listener.
        this.view = view;
        // While the editor or mixer shows, the metronome plays this rhythm.
        if (metronome != null) {
            metronome.player.setRhythm(rhythm);
        }
        startListening();
        pushState(view);
    }

    private void pushState(DrumsModeController target) {
        if (metronome != null) {
            // onVolumeChanged carries the tempo, with fromUser false here; setBpm makes the same
            // call with true.
            target.onVolumeChanged(metronome.playerState.bpm, false);
        }
        // This class always passes 2 as srcId and always reports the mask as enabled.
        target.onMeterChanged(rhythm, 2);
        target.onInstrumentMaskChanged(currentMask(), true);
        target.onPlayingChanged(isPlaying(), false);
    }

    private List<DrumsModeController> targets() {
        // Works on a copy, so a screen may add or remove listeners from inside a callback without
        // disturbing the loop. The bound view is appended only when it is not already a listener,
        // so it is called once.
        List<DrumsModeController> all = new ArrayList<>(listeners);
        if (view != null && !all.contains(view)) {
            all.add(view);
        }
        return all;
    }

    public final boolean isPlaying() {
        return metronome != null && metronome.isPlaying();
    }

    // The mixer settings of the current kit (second holds one per drum kit).
    public final ChannelMask currentMask() {
        // Metronome-kit rhythms use mixerState.first[1]; any drum kit's mask is looked up in
        // second by its Kit and cast to ChannelMask.
        return rhythm.getTimingInfo() == Kit.METRONOME_KIT ? mixerState.first[1] : (ChannelMask) mixerState.second.get(rhythm.getTimingInfo());
    }

    public final void onStart() {
        startListening();
    }

    // Follows the metronome's start/stop and beats (once; the player keeps a listener once).
    private void startListening() {
        if (metronome != null) {
            metronome.player.addListener(this);
        }
    }

    public final void onStop() {
        if (metronome != null) {
            // Detaching and clearing the player's rhythm stops the metronome from playing the
            // drums rhythm; listeners stay registered, but the view is dropped.
            metronome.player.removeListener(this);
            metronome.player.setRhythm(null);
        }
        view = null;
    }

    public final void onResume() {
        if (view != null) {
            // Only the bound view is refreshed; listeners keep whatever they last received.
            pushState(view);
        }
    }

    public final void onPause() {
        // Nothing to keep: the screen still gets the events until onStop.
    }

    // The editor went to the background: the rhythm is saved.
    public final void pause() {
        saveRhythm();
    }

    public final void onError(int code) {
        // Any player error stops playback; the code itself is not inspected.
        if (metronome != null && metronome.isPlaying()) {
            metronome.setPlaying(false);
        }
    }

    /** Loads a preset's rhythm: its pattern at its size, or a plain pattern of that size. */
    public final void applyPreset(Preset preset) {
        MediaLayerInfo pattern = preset.type;
        // A preset without its own pattern gets an empty grid, e.g. beatsPerBar 3 and
        // clicksPerBeat 2 give a grid 3 wide and 2 high.
        if (pattern == null) {
            pattern = new NoteGridModel(preset.beatsPerBar, preset.clicksPerBeat);
        }
        // A tempo of zero or below leaves the tempo alone; otherwise it is rounded, so 92.5
        // becomes 93. This goes straight to the metronome, so screens get no onVolumeChanged here,
        // unlike setBpm.
        if (metronome != null && preset.bpm > 0) {
            metronome.setBpm(Math.round(preset.bpm));
        }
        setRhythm(pattern);
    }

    /** A new meter (beats per bar, clicks per beat); the pattern keeps what fits. */
    public final void onValuesChanged(int beats, int clicks) {
        PatternCommand resized = new PatternCommand(rhythm);
        // Resizes to beats wide by clicks high; setRhythm then sets beatsPerBar to the new width.
        resized.setLayer(beats, clicks);
        setRhythm(resized);
    }

    public final void selectDrumType(DrumType type) {
        // Other picks are dropped silently, with no screen update.
        if (restricted && type != DrumType.BUILT_IN) {
            return;
        }
        // The pattern is carried over to the kit of the new drum type.
        PatternCommand command = new PatternCommand(rhythm);
        // With the same kit only drumType changes; the pattern is re-mapped only when the kit
        // differs.
        if (type.kind != command.getTimingInfo()) {
            command.setPattern(rhythm, type.kind);
        }
        command.drumType = type;
        setRhythm(command);
    }

    /** A new tempo for the metronome; the screens show it. */
    public final void setBpm(int bpm) {
        // Without a metronome, screens are not told either.
        if (metronome == null) {
            return;
        }
        metronome.setBpm(bpm);
        for (DrumsModeController target : targets()) {
            // Reads playerState.bpm back instead of echoing the argument.
            target.onVolumeChanged(metronome.playerState.bpm, true);
        }
    }

    /** Mixer reset: every channel back to 0 dB, unmuted, not soloed. */
    public final void reset() {
        ChannelMask mask = currentMask();
        // Every existing channel is replaced; the mask keeps its length.
        for (int i = 0; i < mask.channels.length; i++) {
            mask.channels[i] = new ChannelSetting();
        }
        // Saved and applied before the screens are told, so they get a mask that is already in
        // effect.
        mixerChanged();
        for (DrumsModeController target : targets()) {
            target.onInstrumentMaskChanged(mask, true);
        }
    }

    /** A mixer slider: channel's gain in dB in the current kit's settings, heard and saved. */
    public final void setVolume(int channel, double gainDb) {
        ChannelMask mask = currentMask();
        // Runs before channels[channel] is indexed. Unlike reset, no screen is sent the new mask
        // here.
        mask.ensureChannel(channel);
        mask.channels[channel].setGainDb(gainDb);
        mixerChanged();
    }

    /** The mixer settings changed (volume, mute, solo, reset): saved, and the clicks follow. */
    public final void mixerChanged() {
        // The whole MixerState is written, not just the current kit's mask.
        new SettingsStore(service, 0).saveMixer(mixerState);
        applyMixer();
    }

    // The player's three clicks (accent, beat, subdivision) take the gains of the current kit's
    // channels: the metronome kit has one channel each; a drum kit's accent is its accent voice,
    // its beats and subdivisions its beat voice. An inaudible channel (muted, or not soloed while
    // another is) gives 0. Kept as the service's click volumes for its next start; while muted
    // they wait in the metronome's savedVolumes.
    public final void applyMixer() {
        if (metronome == null) {
            return;
        }
        Kit kit = rhythm.getTimingInfo();
        ChannelMask mask = currentMask();
        // Example: for a drum kit with primaryIndex 0 and secondaryIndex 3, the accent slot takes
        // channel 0's gain, and both the beat and subdivision slots take channel 3's gain.
        int[] voices = kit == Kit.METRONOME_KIT ? new int[] {0, 1, 2}
                : new int[] {kit.primaryIndex, kit.secondaryIndex, kit.secondaryIndex};
        // While muted, the gains go into savedVolumes, and the options that muting set are left
        // alone.
        float[] gains = metronome.muted ? metronome.savedVolumes : metronome.soundSettings.options;
        // Stops at the shorter of voices and gains.
        for (int slot = 0; slot < voices.length && slot < gains.length; slot++) {
            int voice = voices[slot];
            // A voice past the end of channels counts as gain 1.0; isAudible still decides whether
            // it is heard.
            double gain = voice < mask.channels.length ? mask.channels[voice].gain : 1.0;
            gains[slot] = mask.isAudible(voice) ? (float) gain : 0f;
        }
        // Stored as whole percent: a gain of 0.5 is saved as 50, and an inaudible channel as 0.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putInt("soundAccentVolume", Math.round(gains[0] * 100))
                .putInt("soundBeatVolume", Math.round(gains[1] * 100))
                .putInt("soundSubdivisionVolume", Math.round(gains[2] * 100))
                .apply();
    }

    /** The licence turned locked: the free limits apply from now on. */
    @Override
    public final void stop() {
        // Playback is not touched; only restrict runs.
        restrict();
    }

    /** Mutes or unmutes the clicks; the screens show the new volume. */
    public final void setMuted(boolean muted) {
        if (this.muted == muted) {
            return;
        }
        this.muted = muted;
        if (metronome != null) {
            metronome.setMuted(muted);
        }
        for (DrumsModeController target : targets()) {
            // Muted reports 0; unmuted reports volume as a percent.
            target.onBeatIndexChanged(muted ? 0 : Math.round(volume * 100));
        }
    }

    /** Applies an edit of the rhythm (clear, stroke change...). */
    public final void execute(MediaLayerInfo edited) {
        setRhythm(edited);
    }

    public final void setRhythm(MediaLayerInfo pattern) {
        rhythm = pattern;
        // The clicks follow the pattern's beats per bar.
        if (metronome != null && pattern.getWidth() > 0) {
            metronome.playerState.beatsPerBar = pattern.getWidth();
        }
        // Without a bound view the player keeps its previous rhythm; bind hands this one over
        // later.
        if (metronome != null && view != null) {
            metronome.player.setRhythm(pattern);
        }
        // Other rhythm types keep the previous drumType.
        if (pattern instanceof PatternCommand) {
            drumType = ((PatternCommand) pattern).drumType;
        }
        for (DrumsModeController target : targets()) {
            target.onMeterChanged(pattern, 2);
            // currentMask is read after rhythm has been replaced, so screens get the new kit's
            // mixer settings.
            target.onInstrumentMaskChanged(currentMask(), true);
        }
    }

    @Override
    public final void onPlayingChanged(final boolean playing) {
        // Screens are always called on the main looper, whatever thread the player calls from.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrumsModeController target : targets()) {
                    target.onPlayingChanged(playing, false);
                }
            }
        });
    }

    @Override
    public final void onBeat(final int beat, final int bar) {
        // The time is taken when the player reports the beat, not when the post runs, so a delay
        // on the main thread does not shift it.
        final long time = System.currentTimeMillis();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player counts beats; the editor counts steps over the bar.
                int step = beat * Math.max(1, rhythm.getHeight());
                for (DrumsModeController target : targets()) {
                    target.forwardNoteEvent(bar, step, time, false);
                }
            }
        });
    }
}
