/*
 * Application entry point that prepares process-wide state before any activity runs. initializeApp
 * runs the base onCreate. Outside the ACRA sender process it then installs one EventLogger through
 * a compare-and-set and migrates older beat, audio and mixer preferences. It also starts a
 * FlashRunnable thread and registers UI helpers. onCreate then builds the shared AppState. Each
 * MediatorLiveData field relays one source of an AppRepository, which also fills the repository
 * and source fields. The finished state is published in AppViewModels.appState only after every
 * source is attached.
 */
package com.melvario.metronome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.acra.ACRA;

import unnamed.EventLogger;
import unnamed.MetronomeUi;
import unnamed.InstallInfoProvider;
import unnamed.JsonArrayShift;
import unnamed.MessageFormat;
import unnamed.AppSetIdCache;
import unnamed.TrailStore;
import unnamed.NamedThreadFactory;
import unnamed.TypedDelegate;
import unnamed.IngestUploader;
import unnamed.SessionHost;
import unnamed.AppViewModels;
import unnamed.StateObserver;
import unnamed.AppRepository;
import unnamed.ConsumerAdapter;
import unnamed.AppState;
import unnamed.ProRepository;
import unnamed.CheckableIconController;
import unnamed.DeviceCategoryProvider;
import unnamed.FlashRunnable;
import unnamed.SessionRecorder;
import unnamed.DeviceInfoProvider;
import unnamed.GridStore;
import unnamed.NoteGridModel;
import unnamed.ScoreFormat;
import unnamed.ConsentManager;
import unnamed.ContextSource;
import unnamed.MediaLayerInfo;
import unnamed.InstallIdStore;
import unnamed.UploaderTask;
import unnamed.ApplicationObserver;
import unnamed.AnalyticsTask;
import unnamed.AppOpenInitTask;
import unnamed.Kit;
import unnamed.InstallReferrerTracker;

public class MetronomeIAPApplication extends AcraApplication {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate() {
        // initializeApp calls super.onCreate() itself, so it must run first and only once. A
        // second super call here would repeat the base setup.
        initializeApp();

        AppState state = new AppState(0);
        // ready starts as TRUE. The other fields are empty mediators until their sources are added
        // below.
        state.ready = new MutableLiveData(Boolean.TRUE);

        MediatorLiveData routine = new MediatorLiveData();
        state.routine = routine;
        MediatorLiveData suggestions = new MediatorLiveData();
        state.suggestions = suggestions;
        MediatorLiveData beatCount = new MediatorLiveData();
        state.beatCount = beatCount;
        MediatorLiveData selection = new MediatorLiveData();
        state.selection = selection;
        MediatorLiveData position = new MediatorLiveData();
        state.position = position;
        MediatorLiveData bpm = new MediatorLiveData();
        state.bpm = bpm;
        MediatorLiveData bpmTaps = new MediatorLiveData();
        state.bpmTaps = bpmTaps;
        MediatorLiveData speedTrainer = new MediatorLiveData();
        state.speedTrainer = speedTrainer;
        MediatorLiveData isFirstRun = new MediatorLiveData();
        state.isFirstRun = isFirstRun;

        AppRepository domain = new AppRepository(this);
        // One AppRepository fills both fields. Later code casts repository to ProRepository, so
        // the cast throws ClassCastException unless AppRepository is one.
        state.repository = domain;
        state.source = domain;

        // routine and selection relay through StateObserver, which receives the whole state. The
        // other seven mediators use a ConsumerAdapter bound to themselves, with indices 1 to 7.
        routine.addSource(domain.routineSource, new StateObserver(state, 0));
        suggestions.addSource(((ProRepository) state.repository).getSuggestions(),
                new ConsumerAdapter(suggestions, 1));
        selection.addSource(((ProRepository) state.repository).getSelection(), new StateObserver(state, 1));
        beatCount.addSource(((ProRepository) state.repository).getBeatCount(),
                new ConsumerAdapter(beatCount, 2));
        position.addSource(domain.positionSource, new ConsumerAdapter(position, 3));
        bpm.addSource(domain.bpmSource, new ConsumerAdapter(bpm, 4));
        bpmTaps.addSource(domain.bpmTapsSource, new ConsumerAdapter(bpmTaps, 5));
        speedTrainer.addSource(domain.speedTrainerSource, new ConsumerAdapter(speedTrainer, 6));
        isFirstRun.addSource(domain.firstRunSource, new ConsumerAdapter(isFirstRun, 7));

        // Posted to the main looper with a 3000 ms delay, so it runs only after this onCreate has
        // returned and the state has been published.
        new Handler(Looper.getMainLooper()).postDelayed(new FlashRunnable(state, 5), 3000);

        ((MediatorLiveData) state.routine).observeForever(new ApplicationObserver(this, 2));

        // The licence facade that SplashActivity and the services read; the repository's isPro
        // follows it.
        AppViewModels.consentManager = new ConsentManager(this);

        // Published last, after all sources and the forever observer are attached.
        // MetronomeBeatsActivity reads this field in onCreate and onPostResume.
        AppViewModels.appState = state;
    }

    public final void initializeApp() {
        super.onCreate();
        // In ACRA's separate sender process the rest of initializeApp is skipped, but onCreate
        // still builds and publishes AppState there.
        if (ACRA.isACRASenderServiceProcess()) {
            return;
        }

        ContextSource config = new ContextSource(3);
        AtomicReference instanceRef = EventLogger.instanceRef;
        EventLogger current = (EventLogger) instanceRef.get();
        String voice = null;
        // Everything below, including creating the executors, happens only while no logger is
        // installed yet.
        if (current == null) {
            Context appContext = getApplicationContext();
            // Each executor has one thread. Cancelled tasks leave the queue at once, and delayed
            // tasks are dropped on shutdown instead of being run.
            ScheduledThreadPoolExecutor ioExecutor =
                    new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("trail-io", 2));
            ioExecutor.setRemoveOnCancelPolicy(true);
            ioExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            ScheduledThreadPoolExecutor uploadExecutor =
                    new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("trail-upload", 2));
            uploadExecutor.setRemoveOnCancelPolicy(true);
            uploadExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            TrailStore deviceInfo = new TrailStore(appContext);
            InstallIdStore appInfo = new InstallIdStore(appContext);
            AppSetIdCache connectivityInfo = new AppSetIdCache(appContext);
            DeviceCategoryProvider eventQueue = new DeviceCategoryProvider(appContext);
            DeviceInfoProvider clock = new DeviceInfoProvider();
            // The opt-out flag is read once from the "trail" file and passed to both the init task
            // and the logger.
            boolean optedOut = appContext.getApplicationContext().getSharedPreferences("trail", 0)
                    .getBoolean("opted_out", false);
            InstallInfoProvider prefsHolder = new InstallInfoProvider();
            prefsHolder.prefs = appContext.getApplicationContext().getSharedPreferences("trail", 0);
            InstallReferrerTracker sessionTracker = new InstallReferrerTracker(appContext, prefsHolder, ioExecutor);
            IngestUploader uploader =
                    new IngestUploader(config, deviceInfo, connectivityInfo, prefsHolder, uploadExecutor);
            SessionRecorder recorder = new SessionRecorder(config, deviceInfo, appInfo, eventQueue, clock,
                    ioExecutor, new SessionHost(uploader, 8));
            // The init task is queued before the logger is published. Later work sent to this
            // single-thread executor runs after it.
            ioExecutor.execute(new AppOpenInitTask(optedOut, deviceInfo, sessionTracker, recorder, uploader));
            EventLogger created =
                    new EventLogger(recorder, uploader, sessionTracker, ioExecutor, uploadExecutor, optedOut);

            // Another thread may have installed an instance first; then this one is shut down.
            boolean installed = false;
            // compareAndSet(null, ...) fails only when the reference is non-null. The loop
            // therefore stops as soon as either this instance is installed or another thread's
            // instance is visible.
            do {
                if (instanceRef.compareAndSet(null, created)) {
                    installed = true;
                    break;
                }
            } while (instanceRef.get() == null);
            // The losing instance is torn down. It is unpublished, its AnalyticsTask and
            // UploaderTask items are queued, and both executors are shut down with up to 5 seconds
            // each to drain.
            if (!installed) {
                ScheduledThreadPoolExecutor createdUpload = created.timeoutExecutor;
                ScheduledThreadPoolExecutor createdIo = created.executor;
                if (created != EventLogger.defaultInstance) {
                    instanceRef.compareAndSet(created, null);
                    created.mainHandler.post(new AnalyticsTask(created, 0));
                    createdIo.execute(new AnalyticsTask(created, 1));
                    IngestUploader createdUploader = created.store;
                    createdUploader.executor.execute(new UploaderTask(createdUploader, 12));
                    createdIo.shutdown();
                    createdUpload.shutdown();
                    try {
                        TimeUnit unit = TimeUnit.SECONDS;
                        createdIo.awaitTermination(5L, unit);
                        createdUpload.awaitTermination(5L, unit);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored so code further up still sees it. Any
                        // remaining wait is abandoned.
                        Thread.currentThread().interrupt();
                    }
                }
                instanceRef.get();
            }
        }

        SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        MediaLayerInfo beatData;
        // Legacy beat text is migrated only when advanced mode is on. Otherwise the older
        // emphasiseBeats settings are tried.
        if (prefs.contains("beat") && prefs.getBoolean("prefAdvancedMode", false)) {
            String beat = prefs.getString("beat", "");
            CheckableIconController legacyBeat;
            if (beat == null) {
                legacyBeat = null;
            } else {
                // Legacy text format: "M:" meter, "L:" note length, "V:" voice, other lines are notes.
                try {
                    BufferedReader reader = new BufferedReader(new StringReader(beat));
                    String line = reader.readLine();
                    String meter = null;
                    String noteLength = null;
                    String notes = null;
                    for (; line != null; line = reader.readLine()) {
                        if (line.length() != 0) {
                            // A key line needs at least three characters with ':' second, for
                            // example "M:4/4". A bare "M:" counts as a note line. Every other
                            // non-empty line replaces notes, so the last one wins.
                            if (line.length() > 2 && line.charAt(1) == ':') {
                                char key = line.charAt(0);
                                if (key == 'M') {
                                    // split(":")[1] keeps only the text up to any second colon, so
                                    // "M:4/4" gives "4/4".
                                    meter = line.split(":")[1].trim();
                                } else if (key == 'L') {
                                    noteLength = line.split(":")[1].trim();
                                } else if (key == 'V') {
                                    // The voice is the first double-quoted value on the line.
                                    // Without a quote, voice keeps its earlier value, null at the
                                    // start.
                                    String[] parts = line.split("\"");
                                    if (parts.length > 1) {
                                        voice = parts[1];
                                    }
                                }
                            } else {
                                notes = line;
                            }
                        }
                    }
                    if (meter != null && noteLength != null && notes != null
                            && meter.contains("/") && noteLength.contains("/")) {
                        // Example: meter "4/4" and length "1/8" give 4 beats and 8 / 4 = 2 steps
                        // per beat. "1/16" gives 4 steps, and "1/2" gives 0 by integer division.
                        int beats = Integer.parseInt(meter.split("/")[0].trim());
                        int lengthDenominator = Integer.parseInt(noteLength.split("/")[1].trim());
                        legacyBeat = new CheckableIconController(beats, lengthDenominator / 4);
                        legacyBeat.name = voice;
                        ScoreFormat.parse(legacyBeat, notes);
                    } else {
                        legacyBeat = null;
                    }
                } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException
                        | IllegalStateException e) {
                    // NumberFormatException is an IllegalArgumentException, so a bad number in
                    // meter or length lands here too, as does a split with too few parts. The
                    // migration is then dropped.
                    legacyBeat = null;
                }
            }
            NoteGridModel pattern;
            if (legacyBeat != null) {
                int beatsPerBar = legacyBeat.beats;
                int clicksPerBeat = legacyBeat.steps;
                pattern = new NoteGridModel(beatsPerBar, clicksPerBeat);
                Kit sequence;
                // Only a voice named exactly "Drums" selects DRUMKIT. Any other name, or null,
                // selects METRONOME_KIT.
                if ("Drums".equals((String) legacyBeat.name)) {
                    sequence = Kit.DRUMKIT;
                    pattern.rhythm = sequence;
                } else {
                    sequence = Kit.METRONOME_KIT;
                    pattern.rhythm = sequence;
                }
                // The grid is sized from the chosen kit's instrument count before fillFromPattern
                // copies the legacy notes into it.
                pattern.grid = GridStore.create(sequence.instruments.size(), beatsPerBar, clicksPerBeat);
                pattern.fillFromPattern(legacyBeat);
            } else {
                pattern = null;
            }
            beatData = pattern;
        } else if (prefs.contains("emphasiseBeats")) {
            // Older settings hold only counts and emphasis text. Missing ints default to 4 beats
            // and 1 click per beat.
            beatData = MessageFormat.createPattern(
                    prefs.getInt("beatsPerBar", 4),
                    prefs.getInt("clicksPerBeat", 1),
                    prefs.getString("emphasiseBeats", ""));
        } else {
            beatData = null;
        }
        // putString with null removes a key, so both legacy keys disappear and the migration is
        // not repeated. A failed parse leaves them, and the parse is retried on every start.
        if (beatData != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("beatPattern", beatData.getName());
            editor.putInt("beatsPerBar", beatData.getWidth());
            editor.putInt("clicksPerBeat", beatData.getHeight());
            editor.putString("beat", null);
            editor.putString("emphasiseBeats", null);
            editor.apply();
        }

        long lastLaunchVersionCode = prefs.getLong("lastRunVersionCode", 0);
        // A missing "lastRunVersionCode" reads as 0, which is outside 154..171. An explicit user
        // setting is never overwritten.
        if (!prefs.contains("prefUseLowLatencyAudio")
                && lastLaunchVersionCode >= 154
                && lastLaunchVersionCode <= 171) {
            prefs.edit().putBoolean("prefUseLowLatencyAudio", true).apply();
        }

        // The drum mixer settings are copied once. If none exist, nothing is written and the copy
        // is tried again on the next start.
        if (!prefs.contains("mixerSettings_djembe")) {
            String settings = prefs.getString("mixerSettings_drum", null);
            if (settings != null) {
                prefs.edit().putString("mixerSettings_djembe", settings).apply();
            }
        }

        // The flag is set even when there are no settings or the JSON is malformed, so this step
        // runs at most once per install.
        if (!prefs.getBoolean("mixerSettingsShiftedForFH", false)) {
            String settings = prefs.getString("mixerSettings_drum", null);
            SharedPreferences.Editor edit = prefs.edit();
            if (settings != null) {
                try {
                    JsonObject json = JsonParser.parseString(settings).getAsJsonObject();
                    // prepend gets 0.0 for gains and 0 for mute and solo. A RuntimeException from
                    // parsing or the helper keeps the original string, which is still written
                    // back.
                    json.add("gains", JsonArrayShift.prepend(json.get("gains"), new JsonPrimitive(0.0)));
                    json.add("mute", JsonArrayShift.prepend(json.get("mute"), new JsonPrimitive(0)));
                    json.add("solo", JsonArrayShift.prepend(json.get("solo"), new JsonPrimitive(0)));
                    settings = json.toString();
                } catch (RuntimeException e) {
                    // give up
                }
                edit.putString("mixerSettings_drum", settings);
            }
            edit.putBoolean("mixerSettingsShiftedForFH", true).apply();
        }

        // The runnable runs on its own plain thread, off the main thread, and is not joined.
        Thread thread = new Thread(new FlashRunnable(this, 12));
        thread.start();

        MetronomeUi.versionName = "7.7.0";

        TypedDelegate delegate = new TypedDelegate(this, 24);
        // A delegate that is already set is kept, and the one just built is discarded.
        if (AppViewModels.longClickDelegate == null) {
            AppViewModels.longClickDelegate = delegate;
        }

        // This call runs after versionName is assigned above.
        MetronomeUi.initialize(this);
    }
}
