/*
 * Persists metronome state as key/value pairs in the default preferences and restores it onto live
 * objects: mixer gains, mute bars, the two speed trainers, the stop-after timer and count-in,
 * sounds and a scroll position. Save methods fill an editor and call apply, which writes
 * asynchronously; most load methods pass the object's current value as the default, so a missing
 * key leaves that value as it was. loadMetronome builds a Metronome from stored values and
 * applySoundSettings then adds sound, spoken-count and mixer settings, the order createAudioEngine
 * follows. A key renamed in a save method must be renamed in its load method too.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads and writes the app's settings in SharedPreferences.
 */
public final class SettingsStore {

    /**
     * In mode 1 this is the application context, otherwise the caller's; loadMetronome and
     * createAudioEngine hand it on.
     */
    public final Context context;

    /**
     * The default preferences for context; every save and load method in this class reads or
     * writes only this store.
     */
    public final SharedPreferences preferences;

    /**
     * Mode 1 also runs the one-time launch-statistics copy below; every other mode skips it.
     */
    public SettingsStore(Context context, int mode) {
        switch (mode) {
            case 1:
                Context appCtx = context.getApplicationContext();
                this.context = appCtx;
                SharedPreferences sharedPref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(appCtx);
                this.preferences = sharedPref;
                // Carry over the launch statistics from the older "apprater" preferences file.
                if (!sharedPref.contains("rate_launch_count")) {
                    SharedPreferences androidRaterPref = appCtx.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                    // Copies only when the new store lacks rate_launch_count and the old file has
                    // launch_count, so after the first copy the outer check stops it repeating. A
                    // missing first-launch date is written as 0, rate_dontshowagain is written
                    // only if the old file has dontshowagain, and the old file is left as it is.
                    if (androidRaterPref.contains("launch_count")) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putLong("rate_launch_count", androidRaterPref.getLong("launch_count", 0));
                        editor.putLong("rate_date_firstlaunch", androidRaterPref.getLong("date_firstlaunch", 0));
                        if (androidRaterPref.contains("dontshowagain")) {
                            editor.putBoolean("rate_dontshowagain", androidRaterPref.getBoolean("dontshowagain", false));
                        }
                        editor.apply();
                    }
                }
                return;
            default:
                this.context = context;
                this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                return;
        }
    }

    /**
     * Writes channel-mask slot 1 as mixerSettings, slot 2 as mixerSettings_drum and each kit under
     * mixerSettings_ plus its name (a kit named Rock goes under mixerSettings_Rock), each as text
     * loadMixer later parses as JSON; slot 0 is not stored.
     */
    public void saveMixer(MixerState mixerCache) {
        SharedPreferences.Editor editor = preferences.edit();
        ChannelMask[] mixerChannelSettings = (ChannelMask[]) mixerCache.first;
        editor.putString("mixerSettings", MiscUtils3.toBundle(mixerChannelSettings[1]).toString());
        editor.putString("mixerSettings_drum", MiscUtils3.toBundle(mixerChannelSettings[2]).toString());
        for (Kit kit : (List<Kit>) mixerCache.kits()) {
            editor.putString("mixerSettings_".concat(kit.name), MiscUtils3.toBundle((ChannelMask) ((LinkedHashMap<Kit, ChannelMask>) mixerCache.second).get(kit)).toString());
        }
        editor.apply();
    }

    /**
     * Load the mixer's saved settings and apply them to the mixer. If no settings are found, no
     * changes are made.
     */
    public void loadMixer(MixerState mixerCache) {
        // Format 1 is skipped, so slot 0 is never loaded; format 2 reads mixerSettings into slot 1
        // and format 3 reads mixerSettings_drum into slot 2, mirroring saveMixer.
        for (int format : new int[]{1, 2, 3}) {
            if (format != 1) {
                String mixerSettings = preferences.getString("mixerSettings" + (format == 3 ? "_drum" : ""), null);
                if (mixerSettings != null) {
                    ChannelMask channelMask = ((ChannelMask[]) mixerCache.first)[format - 1];
                    // Stored text that Gson cannot read as a JSON object throws out of this
                    // method; nothing here catches it.
                    MiscUtils3.applyGainsMuteSolo(com.google.gson.JsonParser.parseString(mixerSettings).getAsJsonObject(), channelMask);
                }
            }
        }

        // Kits with no stored entry keep their current mask settings.
        for (Kit kit : (List<Kit>) mixerCache.kits()) {
            String mixerSettings = preferences.getString("mixerSettings_".concat(kit.name), null);
            if (mixerSettings != null) {
                ChannelMask channelMask = (ChannelMask) ((LinkedHashMap<Kit, ChannelMask>) mixerCache.second).get(kit);
                MiscUtils3.applyGainsMuteSolo(com.google.gson.JsonParser.parseString(mixerSettings).getAsJsonObject(), channelMask);
            }
        }
    }

    /**
     * Two editors are applied separately, so mute bars and speed trainer are committed
     * independently. Slot first is the increasing trainer, whose limitBpm is the end BPM. Slot second
     * is the decreasing trainer, whose limitBpm is the minimum BPM. loadSpeedTrainer reads the slots
     * the same way.
     */
    public void saveTrainer(LoadRequest trainer) {
        PackedState muteBlanker = trainer.muteBars;
        SharedPreferences prefs = preferences;
        SharedPreferences.Editor editor = prefs.edit();
        // The mode goes in as a code from toCode; loadMuteBars hands it back to setFromCode
        // together with the counts, fractions and fade-in times stored next to it.
        editor.putBoolean("muteBarsEnabled", muteBlanker.enabled);
        editor.putInt("muteBarsMode", muteBlanker.toCode());
        editor.putInt("muteBarsPlay", muteBlanker.playBars);
        editor.putInt("muteBarsMute", muteBlanker.mutedBars);
        editor.putFloat("muteBarsFrac", muteBlanker.randomBarFraction);
        editor.putLong("muteBarsFadeIn", muteBlanker.randomBarFadeInMs);
        editor.putFloat("muteBeatsFrac", muteBlanker.randomBeatFraction);
        editor.putLong("muteBeatsFadeIn", muteBlanker.randomBeatFadeInMs);
        editor.apply();

        androidx.core.util.Pair speedRetry = trainer.speedTrainer;
        SharedPreferences.Editor editor2 = prefs.edit();
        RetryState retryDec = (RetryState) speedRetry.second;
        editor2.putBoolean("speedTrainerEnabledDec", retryDec.isActive());
        editor2.putInt("speedTrainerIncrementDec", retryDec.increment);
        editor2.putInt("speedTrainerBarsDec", retryDec.bars);
        editor2.putInt("speedTrainerSecondsDec", retryDec.seconds);
        editor2.putInt("speedTrainerMinBPM", retryDec.limitBpm);
        editor2.putBoolean("speedTrainerBarModeDec", retryDec.barsMode);

        RetryState retryInc = (RetryState) speedRetry.first;
        editor2.putBoolean("speedTrainerEnabledInc", retryInc.isActive());
        editor2.putInt("speedTrainerIncrementInc", retryInc.increment);
        editor2.putInt("speedTrainerBarsInc", retryInc.bars);
        editor2.putInt("speedTrainerSecondsInc", retryInc.seconds);
        editor2.putInt("speedTrainerEndBPM", retryInc.limitBpm);
        editor2.putBoolean("speedTrainerBarModeInc", retryInc.barsMode);
        editor2.apply();
    }

    public void saveMetronome(AbstractPlayer metronome) {
        SharedPreferences.Editor editor = preferences.edit();

        // Width is stored as beatsPerBar and height as clicksPerBeat; loadMetronome reads these
        // keys, the pattern name and the latency back.
        editor.putFloat("bpm", metronome.scale);
        MediaLayerInfo activeBuffer = metronome.activeBuffer;
        editor.putString("beatPattern", activeBuffer.getName());
        editor.putInt("volume", metronome.progress);
        editor.putInt("beatsPerBar", activeBuffer.getWidth());
        editor.putInt("clicksPerBeat", activeBuffer.getHeight());
        editor.putLong("audioLatencyAdjustment", metronome.lastUpdate);

        // loadMetronome matches this code against the DrumKits codes to pick the tone.
        editor.putInt("drumkit", metronome.config.state.code);

        MediaLayerInfo patternToSave = null;
        // Mode 3 swaps roles: there activeBuffer is saved as the drum pattern and pendingSequence
        // as the metronome pattern, while other modes save recordingBuffer and activeBuffer. A
        // pattern 4 wide, 2 high, named basic is stored as 4:2:basic, the form parsePattern reads.
        if (metronome.mode == 3) {
            patternToSave = metronome.activeBuffer;
        } else {
            patternToSave = metronome.recordingBuffer;
        }
        // A null pattern writes nothing, so the key keeps whatever was saved before.
        if (patternToSave != null) {
            editor.putString("savedDrumPattern",
                            patternToSave.getWidth() + ":" + patternToSave.getHeight() + ":" + patternToSave.getName());
        }
        if (metronome.mode == 3) {
            patternToSave = metronome.pendingSequence;
        } else {
            patternToSave = metronome.activeBuffer;
        }
        if (patternToSave != null) {
            editor.putString("savedMetronomePattern",
                            patternToSave.getWidth() + ":" + patternToSave.getHeight() + ":" + patternToSave.getName());
        }

        editor.apply();
    }

    /**
     * Each key here is read back by loadStopAfter; the count-in mode is stored by its name from
     * Geometry.nameOf.
     */
    public void saveStopAfter(TimerSettings stopAfter) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("stopAfterX", stopAfter.stopAfterBars);
        editor.putLong("stopAfterXMillis", stopAfter.stopAfterMillis);
        editor.putBoolean("stopAfterXEnabled", stopAfter.stopAfterEnabled);
        editor.putBoolean("stopAfterXIsBarsMode", stopAfter.barsMode);
        editor.putBoolean("stopAfterXCountInEnabled", stopAfter.isCountInEnabled());
        editor.putInt("stopAfterXCountInBars", stopAfter.countInBars);
        editor.putInt("stopAfterXCountInBeats", stopAfter.countInBeats);
        editor.putString("stopAfterXCountInMode", Geometry.nameOf(stopAfter.countInMode));
        editor.putBoolean("stopAfterXShowElapsedTime", stopAfter.showElapsedTime);
        editor.apply();
    }

    public void loadStopAfter(TimerSettings stopAfter) {
        int defaultBars = stopAfter.stopAfterBars;
        SharedPreferences prefs = preferences;
        int nbar = prefs.getInt("stopAfterX", defaultBars);
        long timeMillis = prefs.getLong("stopAfterXMillis", stopAfter.stopAfterMillis);
        boolean isActive = prefs.getBoolean("stopAfterXEnabled", stopAfter.stopAfterEnabled);
        boolean barsMode = prefs.getBoolean("stopAfterXIsBarsMode", stopAfter.barsMode);
        // Stored enabled only counts if the chosen mode has a positive length: with barsMode true
        // and stopAfterX 0, isActive becomes false even when stopAfterXEnabled was true.
        isActive = isActive && ((nbar > 0 && barsMode) ||
                        (timeMillis > 0 && !barsMode));
        // The setter for the selected mode runs last; both get the same isActive.
        if (barsMode) {
            stopAfter.setMillis(timeMillis, isActive);
            stopAfter.setBars(nbar, isActive);
        } else {
            stopAfter.setBars(nbar, isActive);
            stopAfter.setMillis(timeMillis, isActive);
        }

        int currentCountInBars = stopAfter.countInBars;
        int nbar2 = prefs.getInt("stopAfterXCountInBars", currentCountInBars);
        // onChanged fires only when the stored value differs, once for each changed field.
        if (nbar2 != currentCountInBars) {
            stopAfter.countInBars = nbar2;
            stopAfter.onChanged();
        }
        int currentCountInBeats = stopAfter.countInBeats;
        int nbeats = prefs.getInt("stopAfterXCountInBeats", currentCountInBeats);
        if (nbeats != currentCountInBeats) {
            stopAfter.countInBeats = nbeats;
            stopAfter.onChanged();
        }
        String countInModeName = prefs.getString("stopAfterXCountInMode", "BARS");
        // A missing key reads as BARS; a stored name fromName rejects with
        // IllegalArgumentException falls back to setCountInMode(1).
        try {
            stopAfter.setCountInMode(Geometry.fromName(countInModeName));
        } catch (IllegalArgumentException ignored) {
            stopAfter.setCountInMode(1);
        }
        // isActive is reused for the count-in flag, whose default is the current
        // isCountInEnabled().
        isActive = prefs.getBoolean("stopAfterXCountInEnabled", stopAfter.isCountInEnabled());
        if (stopAfter.countInEnabled != isActive) {
            stopAfter.countInEnabled = isActive;
            stopAfter.onChanged();
        }

        isActive = prefs.getBoolean("stopAfterXShowElapsedTime", stopAfter.showElapsedTime);
        if (stopAfter.showElapsedTime != isActive) {
            stopAfter.showElapsedTime = isActive;
            stopAfter.onChanged();
        }
    }

    public void loadMuteBars(PackedState muteBlanker) {
        // enabled is set directly and the rest goes to setFromCode in one call; the mode defaults
        // to 0 rather than the current mode, so a missing key always passes 0.
        muteBlanker.enabled = preferences.getBoolean("muteBarsEnabled", muteBlanker.enabled);
        muteBlanker.setFromCode(preferences.getInt("muteBarsMode", 0),
                        preferences.getInt("muteBarsPlay", muteBlanker.playBars),
                        preferences.getInt("muteBarsMute", muteBlanker.mutedBars),
                        preferences.getFloat("muteBarsFrac", muteBlanker.randomBarFraction),
                        preferences.getLong("muteBarsFadeIn", muteBlanker.randomBarFadeInMs),
                        preferences.getFloat("muteBeatsFrac", muteBlanker.randomBeatFraction),
                        preferences.getLong("muteBeatsFadeIn", muteBlanker.randomBeatFadeInMs));
    }

    public void loadSpeedTrainer(androidx.core.util.Pair retries) {
        RetryState speedRetryInc = (RetryState) retries.first;
        RetryState speedRetryDec = (RetryState) retries.second;

        SharedPreferences prefs = preferences;
        // Used for backwards compatibility upgrade
        if (!prefs.contains("speedTrainerBarsDec") &&
                        prefs.contains("speedTrainerBars")) {
            // Old single-trainer keys are upgraded only while speedTrainerBarsDec is absent. The
            // stored increment's sign picks the direction: -5 gives Inc 5 and Dec -5 and, if
            // enabled, runs only Dec; 0 also counts as decreasing. Both get the old bar count,
            // while seconds and bar mode stay as they were.
            int retryIncrement = prefs.getInt("speedTrainerIncrement", speedRetryInc.increment);
            speedRetryInc.increment = Math.abs(retryIncrement);
            speedRetryDec.increment = -Math.abs(retryIncrement);
            boolean retryEnabled = prefs.getBoolean("speedTrainerEnabled", false);
            if (retryEnabled && retryIncrement > 0) {
                speedRetryInc.running = true;
                speedRetryDec.running = false;
            } else if (retryEnabled) {
                speedRetryInc.running = false;
                speedRetryDec.running = true;
            } else {
                speedRetryInc.running = false;
                speedRetryDec.running = false;
            }

            RetryState retryToInitialize = (retryIncrement > 0) ? speedRetryInc : speedRetryDec;
            speedRetryInc.bars = speedRetryDec.bars = prefs.getInt("speedTrainerBars", retryToInitialize.bars);
        } else {
            speedRetryInc.bars = prefs.getInt("speedTrainerBarsInc", speedRetryInc.bars);
            speedRetryInc.seconds = prefs.getInt("speedTrainerSecondsInc", speedRetryInc.seconds);
            speedRetryInc.increment = prefs.getInt("speedTrainerIncrementInc", speedRetryInc.increment);
            speedRetryInc.barsMode = prefs.getBoolean("speedTrainerBarModeInc", speedRetryInc.barsMode);
            speedRetryInc.running = prefs.getBoolean("speedTrainerEnabledInc", speedRetryInc.isActive());

            speedRetryDec.bars = prefs.getInt("speedTrainerBarsDec", speedRetryDec.bars);
            speedRetryDec.seconds = prefs.getInt("speedTrainerSecondsDec", speedRetryDec.seconds);
            speedRetryDec.increment = prefs.getInt("speedTrainerIncrementDec", speedRetryDec.increment);
            speedRetryDec.barsMode = prefs.getBoolean("speedTrainerBarModeDec", speedRetryDec.barsMode);
            speedRetryDec.running = prefs.getBoolean("speedTrainerEnabledDec", speedRetryDec.isActive());
        }
        // The BPM limits are read on both paths, so old saves keep any limits they already had.
        speedRetryDec.limitBpm = prefs.getInt("speedTrainerMinBPM", speedRetryDec.limitBpm);
        speedRetryInc.limitBpm = prefs.getInt("speedTrainerEndBPM", speedRetryInc.limitBpm);
    }

    public AbstractPlayer loadMetronome(RenderConfig config) {
        SharedPreferences prefs = preferences;
        // Missing keys fall back to 4 beats per bar, 1 click per beat, maximum 300 BPM, 60 BPM,
        // volume 100, channel 3 and latency 0.
        int beatsPerBar = (prefs.getInt("beatsPerBar", 4));
        int clicksPerBeat = (prefs.getInt("clicksPerBeat", 1));
        RhythmPreset style = SqlExecutor.readPreset(prefs);

        Context communicator = this.context;
        int maximumBPM = prefs.getInt("maximumBpm", 300);
        float bpm = prefs.getFloat("bpm", 60);
        int volume = prefs.getInt("volume", 100);
        int audioChannel = prefs.getInt("soundChannel", 3);
        TickScheduler playerDevice = new TickScheduler();
        Metronome tempMetronome = new Metronome(communicator,
                        config,
                        style, maximumBPM, bpm, volume, beatsPerBar, clicksPerBeat, audioChannel,
                        playerDevice);
        // The latency is kept in lastUpdate, which saveMetronome writes back, and passed to the
        // engine's seekTo when an engine exists.
        long latency = tempMetronome.lastUpdate = prefs.getLong("audioLatencyAdjustment", 0L);

        RenderController mediaController = tempMetronome.engine;
        if (mediaController != null) {
            mediaController.seekTo(latency);
        }

        // Only a stored beatPattern replaces the sequence; its size comes from beatsPerBar and
        // clicksPerBeat read above.
        if (prefs.contains("beatPattern")) {
            MediaLayerInfo beatPattern = MessageFormat.createPattern(beatsPerBar, clicksPerBeat,
                            prefs.getString("beatPattern", ""));
            tempMetronome.setSequence(beatPattern);
            // The kit tone is set unless the pattern is a NoteGridModel with a variant other than
            // FALLBACK; a stored code that matches no kit's code leaves BUILT_IN.
            if (!((beatPattern instanceof NoteGridModel) &&
                            ((NoteGridModel) beatPattern).variant != VariantType.FALLBACK)) {
                int drumkitCode = prefs.getInt("drumkit", -1);
                DrumType selectedKit = DrumType.BUILT_IN;
                for (DrumType kit : DrumKits.INSTANCE.all) {
                    if (drumkitCode == kit.code) {
                        selectedKit = kit;
                        break;
                    }
                }
                tempMetronome.setTone(selectedKit);
            }
        }

        String drumPattern = prefs.getString("savedDrumPattern", null);
        MediaLayerInfo savedDrumPattern = parsePattern(drumPattern);
        // Only a grid pattern not using METRONOME_KIT becomes the drum pattern; an existing
        // recordingBuffer is reused, otherwise one is built from the pattern, and either way its
        // contents are copied from it.
        if (savedDrumPattern instanceof NoteGridModel) {
            if (((NoteGridModel) savedDrumPattern).rhythm != Kit.METRONOME_KIT) {
                NoteGridModel drumBuffer = tempMetronome.recordingBuffer;
                if (drumBuffer == null) {
                    drumBuffer = new NoteGridModel(savedDrumPattern);
                    tempMetronome.recordingBuffer = drumBuffer;
                }
                drumBuffer.copyFrom(savedDrumPattern);
            }
        }
        String savedMetronomePattern = prefs.getString("savedMetronomePattern", null);
        MediaLayerInfo loadedMetronomeBeatPattern = parsePattern(savedMetronomePattern);
        // The metronome pattern is kept only when its timing info is METRONOME_KIT, and becomes
        // the pending sequence rather than the active one.
        if (loadedMetronomeBeatPattern != null) {
            if (loadedMetronomeBeatPattern.getTimingInfo() == Kit.METRONOME_KIT) {
                tempMetronome.setPendingSequence(loadedMetronomeBeatPattern);
            }
        }
        return tempMetronome;
    }

    public void markDialogShown() {
        // Records the current wall-clock time in milliseconds.
        preferences.edit().putLong("dialogLastShown", System.currentTimeMillis()).apply();
    }

    public void applySoundSettings(AbstractPlayer metronome) {
        SharedPreferences prefs = preferences;
        int audioChannel = prefs.getInt("soundChannel", 3);
        // Preset and channel come from the same keys loadMetronome uses; body beat comes from
        // prefEnableBodyBeat.
        metronome.applyConfig(SqlExecutor.readPreset(prefs), loadBodyBeat(), audioChannel);

        RenderConfig drumKit = metronome.config;

        // The spoken count is only available with an unlocked license.
        AppConfig licenseHolder = AppConfig.instance;
        boolean useSpokenCount = licenseHolder != null &&
                        licenseHolder.licenseStatus.getValue() == LicenseStatus.STATUS_UNLOCKED;
        // Spoken count needs both the unlock and prefSpokenCount; a null AppConfig.instance turns
        // it off.
        useSpokenCount = useSpokenCount && prefs.getBoolean("prefSpokenCount", false);
        // Stored as a percentage: 80 becomes 0.8.
        float volume = prefs.getInt("prefSpokenCountVolume", 100) / 100.0F;
        float maxBPM = prefs.getInt("prefSpokenCountMaxBpm", 300);
        drumKit.owner.setTempo(volume, maxBPM, useSpokenCount);
        // Mixer settings are applied last, onto the cache of the player's config.
        loadMixer(drumKit.cache);
    }

    public RenderSettings loadBodyBeat() {
        return new RenderSettings(preferences.getBoolean("prefEnableBodyBeat", false));
    }

    /**
     * Reads width:height:name, where the name is everything after the second colon and may hold
     * colons itself; 4:2:basic gives width 4, height 2, name basic. Null input, fewer than two
     * colons such as 4:2, or a width or height that is not an integer, such as an empty one, give
     * null.
     */
    public static MediaLayerInfo parsePattern(String patternString) {
        if (patternString != null) {
            int time = (patternString.indexOf(':'));
            int type = time >= 0 ? (patternString.indexOf(':', time + 1)) : -1;
            if (type > time) {
                try {
                    int width = Integer.parseInt(patternString.substring(0, time));
                    int height = Integer.parseInt(patternString.substring(time + 1, type));
                    return MessageFormat.createPattern(width, height, patternString.substring(type + 1));
                } catch (NumberFormatException e) {
                    // Ignore.
                }
            }
        }
        return null;
    }

    /** The service's engine: its metronome player renders into stream with the saved sound settings. */
    public AudioEngine createAudioEngine(AudioStream stream) {
        AudioEngine engine = new AudioEngine(stream);
        // loadMetronome always returns a Metronome, so the cast holds; output is attached before
        // applySoundSettings runs on the player.
        Metronome player = (Metronome) loadMetronome(AudioEngineFactory.create(context, new InsetListener(29), stream.sampleRate));
        player.output = new SoundBuffer(stream);
        applySoundSettings(player);
        engine.player = player;
        return engine;
    }

    /**
     * Sets the four stop-after fields directly, without the isActive check or onChanged calls that
     * loadStopAfter makes.
     */
    public void loadTimerSettings(TimerSettings timer) {
        timer.stopAfterEnabled = preferences.getBoolean("stopAfterXEnabled", timer.stopAfterEnabled);
        timer.barsMode = preferences.getBoolean("stopAfterXIsBarsMode", timer.barsMode);
        timer.stopAfterBars = preferences.getInt("stopAfterX", timer.stopAfterBars);
        timer.stopAfterMillis = preferences.getLong("stopAfterXMillis", timer.stopAfterMillis);
    }

    /** sounds: accent, beat, subdivision. */
    public void loadSounds(int[] sounds) {
        // The array needs at least three entries; each entry also serves as the default for its
        // key.
        sounds[0] = preferences.getInt("soundAccent", sounds[0]);
        sounds[1] = preferences.getInt("soundBeat", sounds[1]);
        sounds[2] = preferences.getInt("soundSubdivision", sounds[2]);
    }

    /** options: the volumes of the three sounds, stored as percentages. */
    public void loadSoundOptions(float[] options) {
        // Defaults go to a percentage and back, so even with no stored key a value is rounded to
        // hundredths: 0.333 becomes 33 and then 0.33.
        options[0] = preferences.getInt("soundAccentVolume", Math.round(options[0] * 100)) / 100f;
        options[1] = preferences.getInt("soundBeatVolume", Math.round(options[1] * 100)) / 100f;
        options[2] = preferences.getInt("soundSubdivisionVolume", Math.round(options[2] * 100)) / 100f;
    }

    public void loadLayout(SettingsModel layout) {
        // Uses speedTrainerScrollY, the key saveLayout writes.
        layout.scrollY = preferences.getInt("speedTrainerScrollY", layout.scrollY);
    }

    public void saveLayout(SettingsModel layout) {
        preferences.edit().putInt("speedTrainerScrollY", layout.scrollY).apply();
    }
}
