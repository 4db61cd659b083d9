/*
 * Reacts only to the speech-rate key, then queues a kind-1 NotifyTask on the executor of each
 * engine that listens to the cache.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Kind 1: a SpokenCountCache's preference watch. A new speech rate ("prefSpokenCountRate") makes
 * another cache key, so every engine using the cache looks its clips up again.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    // SharedPreferences holds its listeners weakly, and the cache keeps no reference to this one:
    // it is kept here for the life of the process, as the cache itself is.
    private static final Set KEPT = Collections.synchronizedSet(new HashSet());

    public final SpokenCountCache cache;
    public final int kind;

    public PrefsChangeListener(SpokenCountCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
        // Adding to KEPT in the constructor pins every instance, so each one lives, and keeps
        // listening once registered, until the process ends.
        KEPT.add(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"prefSpokenCountRate".equals(key)) {
            return;
        }
        ArrayList<ConfigHolder> snapshot;
        // The copy is made under the list's lock so it cannot change mid-loop, and the tasks are
        // queued after the lock is released.
        synchronized (cache.listeners) {
            snapshot = new ArrayList<>(cache.listeners);
        }
        for (ConfigHolder holder : snapshot) {
            PlaybackEngine engine = holder.config;
            // The work runs later on each engine's executor, not in this callback.
            engine.executor.execute(new NotifyTask(engine, 1));
        }
    }
}
