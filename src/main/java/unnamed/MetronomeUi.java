/*
 * Holds one process-wide sync module that hands out what a sync needs. It provides an id-token
 * source for the signed-in Firebase user, an error reporter, a Retrofit client built lazily for
 * the configured server, and a SyncController over that client and the sync store. get and
 * initialize both create the instance and publish it in AppViewModels.syncModule. api and
 * controller are rebuilt whenever the server address or the store changes, so callers should fetch
 * them each time. requestSync and requestReset enqueue WorkManager jobs under one shared name.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gartetec.metronome.sync.workers.SyncAllWorker;
import com.melvario.metronome.AcraApplication;

import java.util.function.BiConsumer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sync manager singleton. The Application builds it once at start; workers and screens reach it
 * through AppViewModels.syncModule.
 */
public final class MetronomeUi {
    // Version name reported to the sync server; set by the Application.
    public static String versionName;

    /**
     * The field is volatile so the unsynchronized first read in get sees a fully built instance.
     */
    private static volatile MetronomeUi instance;

    public final Context appContext;

    // Sync settings: installation id, server address.
    public final SyncSettings settings;

    // The signed-in user's id token; null when nobody is signed in.
    public final TokenSource tokenProvider = new TokenSource() {
        @Override
        public String getToken(boolean forceRefresh, boolean allowStale) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                return null;
            }
            try {
                return Tasks.await(user.getIdToken(forceRefresh)).getToken();
            } catch (Exception e) {
                return null;
            }
        }
    };

    // Sync problems go to the log and to ACRA as silent reports.
    public final BiConsumer<String, Throwable> errorReporter = new BiConsumer<String, Throwable>() {
        @Override
        public void accept(String message, Throwable cause) {
            Log.w("Sync", message, cause);
            try {
                // Any RuntimeException from the report is swallowed, so a failed report never
                // breaks the sync that called this.
                AcraApplication.reportException(new Exception(message, cause));
            } catch (RuntimeException e) {
                // ACRA not set up (e.g. in tests)
            }
        }
    };

    private SyncApi api;
    private String apiUrl;

    public MetronomeUi(Context context) {
        this.appContext = context.getApplicationContext();
        this.settings = new SyncSettings(this.appContext);
    }

    public static MetronomeUi get(Context context) {
        MetronomeUi module = instance;
        // Double-checked: only the first caller takes the lock and builds the module, and later
        // callers return the published instance directly.
        if (module == null) {
            synchronized (MetronomeUi.class) {
                if (instance == null) {
                    // The constructor keeps the application context, so any Context passed in will
                    // do.
                    instance = new MetronomeUi(context);
                    AppViewModels.syncModule = instance;
                }
                module = instance;
            }
        }
        return module;
    }

    // Same as get(); the export screen's name for it.
    public static MetronomeUi from(Context context) {
        return get(context);
    }

    // Whether someone is signed in (Boolean), for the list screens' sync banner.
    private androidx.lifecycle.LiveData syncState;

    public final synchronized androidx.lifecycle.LiveData getSyncState() {
        // The mapping is built once; later calls return the same LiveData, so all observers share
        // it.
        if (syncState == null) {
            // Follows the sign-in and sign-out (the signed-in user's e-mail, null when signed out).
            syncState = androidx.lifecycle.Transformations.map(SyncAccountTracker.getInstance(appContext).currentUser(),
                    (kotlin.jvm.functions.Function1) user -> user != null);
        }
        return syncState;
    }

    public static MetronomeUi getInstance(Context context) {
        return get(context);
    }

    /**
     * The REST client for the sync server at the address in the settings.
     */
    public final synchronized SyncApi api() {
        // Built again when the server_url setting changed.
        if (api == null || !settings.getServerUrl().equals(apiUrl)) {
            // The address is stored so the next call can compare against it; the converter uses
            // MetronomeSyncRepository's type adapters.
            apiUrl = settings.getServerUrl();
            api = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addConverterFactory(GsonConverterFactory.create(MetronomeSyncRepository.createTypeAdapterFactory()))
                    .build()
                    .create(SyncApi.class);
        }
        return api;
    }

    private SyncController controller;

    /**
     * Runs sync rounds against the server and publishes the sync status.
     */
    public final synchronized SyncController controller() {
        // These are identity checks: a new client from api(), or a different store instance from
        // AppViewModels, makes a new controller, so the controller is never left on an old client.
        if (controller == null || controller.api != api() || controller.store != AppViewModels.syncStore()) {
            controller = new SyncController(api(), tokenProvider, AppViewModels.syncStore(), errorReporter);
        }
        return controller;
    }

    /**
     * The local sync account of the signed-in Firebase user (made on first use); null while
     * nobody is signed in.
     */
    public final AccountRef getSignedInUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        // Keyed by the Firebase uid; getOrCreateId makes the local account the first time it sees
        // that uid.
        return AppViewModels.syncStore().getOrCreateId(new FirebaseId(user.getUid()));
    }

    /**
     * Sync needs a network connection.
     */
    public static Constraints syncConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * One job per name: replace starts it over, otherwise a job already waiting is kept.
     */
    public final void enqueueUniqueJob(Class<? extends ListenableWorker> workerClass, String name, Data input, Constraints constraints, boolean replace) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(workerClass)
                .setInputData(input)
                .setConstraints(constraints)
                .build();
        // REPLACE cancels and requeues a job of the same name; KEEP leaves an existing job waiting
        // and drops this request.
        WorkManager.getInstance(appContext).enqueueUniqueWork(name, replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Sync of the signed-in account; nothing happens while nobody is signed in. A full sync
     * (SyncAllWorker: every local row is sent again, the server's state wins) replaces a waiting
     * job; a regular sync (SyncWorker: server changes, then the local ones) keeps one that waits.
     */
    public final void requestSync(boolean full) {
        // Nothing is queued while signed out, so a sync requested then is simply dropped.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        String installation = settings.getInstallationId();
        if (full) {
            // Both kinds share the name JobSync: a full sync displaces a waiting regular one,
            // while a regular request leaves a waiting full sync in place.
            enqueueUniqueJob(SyncAllWorker.class, "JobSync", SyncAllWorker.buildInputData(installation), syncConstraints(), true);
        } else {
            enqueueUniqueJob(com.gartetec.metronome.sync.workers.SyncWorker.class, "JobSync", com.gartetec.metronome.sync.workers.SyncWorker.buildInputData(installation), syncConstraints(), false);
        }
    }

    /**
     * Local sync state no longer matches the server: start over with a full sync.
     */
    public final void requestReset() {
        // Marks the reset as pending in the sync preferences, then queues a full sync that
        // replaces any waiting job.
        settings.prefs.edit().putBoolean("reset_pending", true).apply();
        requestSync(true);
    }

    /**
     * Told every 20 server revisions (SyncController); the checkpoint is kept in the settings.
     */
    public final void onRevision(AccountRef account, int epochId, long revision) {
        // A null account is saved with a null id rather than skipped.
        settings.saveCheckpoint(account == null ? null : account.id, epochId, revision);
    }

    /**
     * Builds the singleton on the first call; later calls keep it.
     */
    public static synchronized void initialize(Application app) {
        // One per process, so one per Application (a new Application is a new process).
        if (instance == null || instance.appContext != app.getApplicationContext()) {
            // A different application context replaces the instance; otherwise the one built by
            // get stays.
            instance = new MetronomeUi(app);
        }
        AppViewModels.syncModule = instance;
        // The account state follows the sign-in service from the start; the local side of sync
        // (AppViewModels.syncStore) opens the database when it is first needed.
        SyncAccountTracker.getInstance(app).followSignIn();
    }
}
