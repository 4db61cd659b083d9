package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry to the stored metronome settings a preset carries: applySettings makes a preset's
 * serialized settings the current ones ("presetSettings" in the app's preferences), read by the
 * service when it loads the preset.
 */
public final class AppServiceLocator {
    public final SharedPreferences prefs;

    public AppServiceLocator(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AppServiceLocator from(Context context) {
        return new AppServiceLocator(PreferenceHelper.getPreferences(context));
    }

    public final void applySettings(String settings) {
        if (settings != null) {
            prefs.edit().putString("presetSettings", settings).apply();
        }
    }

    // The app's data repository: MultiTypeHolder kind 5 (Room database "data" and its
    // single-thread executor), built once from the application context.
    private static MultiTypeHolder repository;

    public static synchronized MultiTypeHolder getRepository(Context context) {
        if (repository == null) {
            repository = new MultiTypeHolder(context.getApplicationContext(), 5);
        }
        return repository;
    }
}
