/*
 * Runs app-open work in one of two modes chosen by the clearCache flag. Clearing deletes the
 * active trail file and every queued file, drops any install-referrer connection and forgets
 * stored install info, then stops. Otherwise it recovers the active trail, starts a session, logs
 * an "app_open" activity and queues two uploader passes. When no install info exists yet, it also
 * opens an install-referrer connection with a follow-up 30 seconds later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class AppOpenInitTask implements Runnable {
    public final SessionRecorder analytics;
    public final boolean clearCache;
    public final IngestUploader executors;
    public final InstallReferrerTracker initializer;

    public final TrailStore storage;

    public AppOpenInitTask(boolean z, TrailStore cacheDirs, InstallReferrerTracker referrerManager, SessionRecorder eventLogger, IngestUploader worker) {
        this.clearCache = z;
        this.storage = cacheDirs;
        this.initializer = referrerManager;
        this.analytics = eventLogger;
        this.executors = worker;
    }

    @Override
    public final void run() {
        InstallReferrerTracker manager = this.initializer;
        // Clear mode returns early, so no session is started and nothing is uploaded after the
        // wipe.
        if (this.clearCache) {
            new File(this.storage.trailDir, "active.json").delete();
            // listFiles returns null when the directory is missing or unreadable, hence the check.
            File[] files = this.storage.queueDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            InstallReferrerClient current = manager.activeConnection;
            if (current != null) {
                manager.disconnect(current);
            }
            InstallInfoProvider store = manager.settings;
            // The preference removal, the null cache and loaded = true change under the store's
            // lock, so other users of the store see all three together; the store is left loaded
            // with no cached value.
            synchronized (store) {
                ((SharedPreferences) store.prefs).edit().remove("install").apply();
                store.cached = null;
                store.loaded = true;
            }
            return;
        }
        this.analytics.storage.recoverActive();
        this.analytics.startSession(null);
        this.analytics.recordActivity("app_open");
        // Queues two UploaderTask passes on the uploader's executor, first with argument 1 and
        // then with 0, instead of running them on this thread.
        this.executors.executor.execute(new UploaderTask(this.executors, 1));
        this.executors.executor.execute(new UploaderTask(this.executors, 0));
        // A connection is opened only when none is in progress and read() finds no stored install
        // info, so repeated app opens do not stack connections.
        if (manager.activeConnection == null && manager.settings.read() == null) {
            InstallReferrerClient client = null;
            try {
                Context context = manager.appContext;
                // A null context throws here and lands in the catch below with client still null,
                // so the referrer step is skipped without any report.
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                client = InstallReferrerClient.newBuilder(context).build();
                client.startConnection(new DispatchHandler(8, manager, client, false));
                manager.activeConnection = client;
                // The second handler, flagged true, runs 30000 ms (30 s) later on the tracker's
                // executor, and its future is kept in retryFuture.
                manager.retryFuture = manager.executor.schedule(new DispatchHandler(8, manager, client, true), 30000L, TimeUnit.MILLISECONDS);
            } catch (RuntimeException unused) {
                if (client != null) {
                    manager.disconnect(client);
                }
            }
        }
    }
}
