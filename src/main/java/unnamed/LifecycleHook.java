/*
 * Keeps a preference listener registered for the life of an owner: onCreate registers it, and
 * onDestroy unregisters it and removes this hook from registry; the other lifecycle callbacks do
 * nothing.
 */
package unnamed;

import android.content.SharedPreferences;

public final class LifecycleHook implements DefaultLifecycleHook {
    public final SharedPreferences prefs;
    public final PreferenceChangeListener prefListener;
    public final ExerciseActionHub callback;
    public final Registry registry;

    public LifecycleHook(ExerciseActionHub listener, SharedPreferences prefs, Registry onDestroy) {
        this.prefs = prefs;
        registry = onDestroy;
        callback = listener;
        // One listener instance is kept so that unregistering gets the same object that was
        // registered; the field also keeps it reachable, since SharedPreferences holds listeners
        // weakly.
        prefListener = new PreferenceChangeListener(this, prefs);
    }

    @Override
    public void onCreate(ListPanelConfig owner) {
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public void onDestroy(ListPanelConfig owner) {
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        registry.remove(this);
    }

    @Override
    public void onPause(ListPanelConfig owner) {}

    @Override
    public void onResume(ListPanelConfig owner) {}

    @Override
    public void onStart(ListPanelConfig owner) {}

    @Override
    public void onStop(ListPanelConfig owner) {}
}
