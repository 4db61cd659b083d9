/*
 * Static entry points that forward to AppServiceLocator, so callers need only a Context. The
 * private constructor stops instances.
 */
package unnamed;

import android.content.Context;

/**
 * The app's stores by kind, all over the one repository (AppServiceLocator.getRepository).
 */
public final class Repositories {
    private Repositories() {
    }

    public static SongRepository songs(Context context) {
        return AppServiceLocator.getSongRepository(context);
    }

    public static PresetRepository presets(Context context) {
        return AppServiceLocator.getPresetRepository(context);
    }

    public static SetlistRepository setlists(Context context) {
        return AppServiceLocator.of(context);
    }

    // The collections as the song editor's sheet lists them (CollectionRepository.request).
    public static CollectionRepository sessions(Context context) {
        return AppServiceLocator.collectionRepository(context);
    }

    // The song store and the play history store (same repository, its executor).
    public static TaskStore getSongStore(Context context) {
        // Each call builds a new TaskStore, and the song and history methods wrap the same
        // repository in identical objects. Only the caller's use tells them apart.
        return new TaskStore(AppServiceLocator.getRepository(context));
    }

    public static TaskStore getHistoryStore(Context context) {
        return new TaskStore(AppServiceLocator.getRepository(context));
    }
}
