/*
 * Static access point to the process-wide MultiTypeHolder and the stores wrapped around it, plus a
 * per-preferences writer for preset settings. getRepository builds the holder once under the class
 * lock, and every alias below returns that same object. The store getters build a new wrapper over
 * it on each call. Only initialize also records the holder in defaultHolder.
 */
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
        // A null settings string is ignored, so the previously stored settings stay current.
        if (settings != null) {
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so a read right after this already sees the new value.
            prefs.edit().putString("presetSettings", settings).apply();
        }
    }

    // The app's data repository: MultiTypeHolder kind 5 (Room database "data" and its
    // single-thread executor), built once from the application context.
    private static MultiTypeHolder repository;

    /**
     * synchronized so two threads asking for the first time together cannot build two holders.
     * Passing the application context keeps the cached holder from referring to an activity.
     */
    public static synchronized MultiTypeHolder getRepository(Context context) {
        if (repository == null) {
            repository = new MultiTypeHolder(context.getApplicationContext(), 5);
        }
        return repository;
    }

    // The library's stores over the same repository (library group).
    public static PresetRepository getPresetRepository(Context context) {
        return new PresetRepository(getRepository(context));
    }

    public static SongRepository getSongRepository(Context context) {
        return new SongRepository(getRepository(context));
    }

    public static PresetStore getPresetStore(Context context) {
        return new PresetStore(getRepository(context));
    }

    public static SettingsWatcher getSettings(Context context) {
        // Built from the preferences, not from the repository, so it does not build the database
        // holder.
        return new SettingsWatcher(PreferenceHelper.getPreferences(context));
    }

    public static SetlistRepository of(Context context) {
        return new SetlistRepository(getRepository(context));
    }

    public static ItemRepository itemRepository(Context context) {
        return new ItemRepository(getRepository(context));
    }

    public static CollectionRepository collectionRepository(Context context) {
        return new CollectionRepository(getRepository(context));
    }

    // Other names callers use for the same repository.
    public static MultiTypeHolder defaultHolder;

    /**
     * The only method that sets defaultHolder. Until it runs, defaultHolder is null, even if
     * another alias has already built the repository.
     */
    public static MultiTypeHolder initialize(Context context) {
        defaultHolder = getRepository(context);
        return defaultHolder;
    }

    /**
     * Each alias from here on returns getRepository(context), so all of them share one instance
     * and the same lazy build.
     */
    public static MultiTypeHolder forContext(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder forActivity(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder forHost(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder forHostContext(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder lookup(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder get(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder presets(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder songs(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder setlists(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder entries(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder getCollectionStore(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder getExerciseStore(Context context) {
        return getRepository(context);
    }

    public static MultiTypeHolder exercises(Context context) {
        return getRepository(context);
    }

    // The same repository under the name DispatchingCallback uses (data group).
    public static MultiTypeHolder collections(Context context) {
        return getRepository(context);
    }
}
