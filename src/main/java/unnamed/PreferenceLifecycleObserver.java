/*
 * Registers itself as a preference listener on construction and pushes each new sort order into
 * hub.payload; onDestroy undoes both registrations.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Keeps the hub's sort order (its payload LiveData) in step with the "prefPresetSortOrder"
 * preference while the screen lives; stops listening when it is destroyed.
 */
public final class PreferenceLifecycleObserver implements DefaultLifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener {
    public final ExerciseActionHub hub;
    public final SharedPreferences prefs;
    public final Lifecycle lifecycle;

    public PreferenceLifecycleObserver(ExerciseActionHub hub, SharedPreferences prefs, Lifecycle lifecycle) {
        this.hub = hub;
        this.prefs = prefs;
        this.lifecycle = lifecycle;
        // Only the preference listener is registered here; onDestroy runs only once this observer
        // has also been added to lifecycle.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A removed key reads back as old_new. hub.payload must be a MutableLiveData, and setValue
        // must run on the main thread, where preference listeners are called.
        if ("prefPresetSortOrder".equals(key)) {
            ((MutableLiveData) hub.payload).setValue(sharedPreferences.getString(key, "old_new"));
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        lifecycle.removeObserver(this);
    }
}
