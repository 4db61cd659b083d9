/*
 * Static holders filled by the Application, plus process-wide helpers: a lazily built
 * single-thread executor and the task runner on it, main-thread and null checks, the tempo-name
 * lookup, and the sync store built on first use. The synchronized getters build each shared object
 * once and return it afterwards.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Process-wide holders the Application fills in onCreate, read by screens and services.
 */
public final class AppViewModels {
    // Licence facade; set by MetronomeIAPApplication before any activity starts.
    public static ConsentManager consentManager;
    // Wired LiveData state; published last in MetronomeIAPApplication.onCreate.
    public static AppState appState;
    // The first delegate stored is kept.
    public static TypedDelegate longClickDelegate;
    // Set by MetronomeUi.initialize; null means sync is not initialised yet.
    public static MetronomeUi syncModule;

    private AppViewModels() {
    }

    // Upper bpm bound (exclusive) of each classical tempo marking, slowest first.
    private static final int[] TEMPO_LIMITS = {24, 40, 60, 66, 76, 108, 120, 156, 176, 200};
    private static final String[] TEMPO_NAMES = {"Larghissimo", "Grave", "Largo", "Larghetto", "Adagio", "Andante", "Moderato", "Allegro", "Vivace", "Presto", "Prestissimo"};

    /**
     * The tempo marking for a bpm, e.g. 120 gives "Allegro".
     */
    public static CharSequence formatBpm(float bpm) {
        // Walks the ascending limits until one exceeds bpm, so i ends between 0 and 10, matching
        // the eleven names. For example, 120 passes the seven limits from 24 to 120, giving i = 7,
        // and 250 passes all ten, giving Prestissimo. NaN or a negative value stops at 0,
        // Larghissimo.
        int i = 0;
        while (i < TEMPO_LIMITS.length && bpm >= TEMPO_LIMITS[i]) {
            i++;
        }
        return TEMPO_NAMES[i];
    }

    // Shared background executor for short one-off jobs (e.g. after sign-in).
    private static Executor defaultExecutor;

    public static synchronized Executor defaultExecutor() {
        if (defaultExecutor == null) {
            // With a single thread, jobs run one at a time in submission order.
            defaultExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("default", 0));
        }
        return defaultExecutor;
    }

    private static TaskRunner taskRunner;

    // The runner for short background jobs (e.g. the account merge after sign-in).
    public static synchronized TaskRunner getTaskRunner() {
        if (taskRunner == null) {
            // Shares the default executor, so its jobs queue behind other default work.
            taskRunner = new TaskExecutorImpl(defaultExecutor());
        }
        return taskRunner;
    }

    public static void checkMainThread() {
        // A thread without a looper has myLooper null and fails this check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        // Returns the value so the check can be used inline.
        return value;
    }

    // The local side of sync; made on first use once sync is initialised (MetronomeUi).
    public static MetronomeSyncRepository syncRepo;

    /**
     * The sync store on the app's database, made on first use: its table observer asks for a sync
     * after each local change (ConfigTask mode 0 reads the application from the wrapper).
     */
    public static synchronized MetronomeSyncRepository syncStore() {
        MetronomeUi module = syncModule;
        if (module != null) {
            com.melvario.metronome.persistence.MetronomeDb db = (com.melvario.metronome.persistence.MetronomeDb) AppServiceLocator.getRepository(module.appContext).secondary;
            // Rebuilt when the repository's database instance has changed, so the store never
            // keeps working on a replaced database; otherwise the existing store is reused.
            if (syncRepo == null || syncRepo.database != db) {
                syncRepo = new MetronomeSyncRepository(db, new ActionWrapper(new TypedDelegate(module.appContext, 0), 0));
            }
        }
        // Without a sync module, a store built earlier is still returned; only a call with no
        // store built yet throws.
        if (syncRepo == null) {
            throw new IllegalStateException("Sync not initialised");
        }
        return syncRepo;
    }

    public static MetronomeSyncRepository syncRepository() {
        return syncStore();
    }

    // Where sync reports problems (message, cause); the sync module's reporter once it exists.
    public static BiConsumer<String, Throwable> errorReporter() {
        if (syncModule != null) {
            return syncModule.errorReporter;
        }
        // While no sync module exists, a new logging consumer is built on each call; it logs at
        // warning level under the tag Sync.
        return new BiConsumer<String, Throwable>() {
            @Override
            public void accept(String message, Throwable cause) {
                android.util.Log.w("Sync", message, cause);
            }
        };
    }

    // The saved key-mapping profiles (LoadKeyMappingActivity).
    public static final LazyValue mappingLoader = new LazyValue(() -> new MappingLoader());
}
