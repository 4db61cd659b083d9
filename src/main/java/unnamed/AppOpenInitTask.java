package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class AppOpenInitTask implements Runnable {
    public final EventLogger analytics;
    public final boolean clearCache;
    public final StartupWorker executors;
    public final ReferrerManager initializer;

    public final CacheDirs storage;

    public AppOpenInitTask(boolean z, CacheDirs cacheDirs, ReferrerManager referrerManager, EventLogger eventLogger, StartupWorker worker) {
        this.clearCache = z;
        this.storage = cacheDirs;
        this.initializer = referrerManager;
        this.analytics = eventLogger;
        this.executors = worker;
    }

    @Override
    public final void run() {
        ReferrerManager manager = this.initializer;
        // The clearing path deletes cached files and drops the referrer connection and install
        // record. It returns without logging app_open.
        if (this.clearCache) {
            new File(this.storage.baseDir, "active.json").delete();
            // listFiles returns null for a missing or unreadable directory. Only direct children
            // are deleted, and File.delete leaves non-empty subdirectories.
            File[] files = this.storage.cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            ReferrerClient current = manager.client;
            if (current != null) {
                manager.disconnect(current);
            }
            ReferrerStore store = manager.store;
            synchronized (store) {
                ((SharedPreferences) store.prefs).edit().remove("install").apply();
                store.cached = null;
                // Marks the store as loaded with no value, matching the removed key.
                store.loaded = true;
            }
            return;
        }
        this.analytics.session.begin();
        this.analytics.setUser(null);
        this.analytics.logEvent("app_open");
        // Task 1 is submitted before task 0. Their run order depends on the executor.
        this.executors.executor.execute(new StartupTask(this.executors, 1));
        this.executors.executor.execute(new StartupTask(this.executors, 0));
        // Connects only when no client exists and no install record is stored.
        if (manager.client == null && manager.store.read() == null) {
            ReferrerClient client = null;
            try {
                Context context = manager.context;
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                client = new ReferrerClient(context);
                client.startConnection(new DispatchHandler(8, manager, client, false));
                manager.client = client;
                // The client is stored before the 30000 ms (30 s) timeout task is scheduled.
                manager.timeoutTask = manager.scheduler.schedule(new PrefsTaskRunner(8, manager, client), 30000L, TimeUnit.MILLISECONDS);
            } catch (RuntimeException unused) {
                if (client != null) {
                    manager.disconnect(client);
                }
            }
        }
    }
}
