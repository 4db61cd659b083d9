/*
 * Turns preference changes into a LiveData stream. Each watch call makes a fresh ChangeData. It
 * registers as a listener when it gains active observers, unregisters when it loses them, and
 * publishes every changed key in between.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Announces changes of the app's preferences: watch() gives a LiveData that receives the changed
 * key while it is observed.
 */
public final class SettingsWatcher {
    public final SharedPreferences prefs;

    public SettingsWatcher(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public LiveData watch(LifecycleOwner owner) {
        // The owner is not used; each call gives an independent LiveData.
        return new ChangeData(prefs);
    }

    /** LiveData<String> of the last changed key; listens only while active. */
    public static final class ChangeData extends LiveData implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final SharedPreferences prefs;

        public ChangeData(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        protected void onActive() {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        protected void onInactive() {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // SharedPreferences calls this listener on the main thread, which setValue requires. A
            // key changed while no observer is active is not seen.
            setValue(key);
        }
    }
}
