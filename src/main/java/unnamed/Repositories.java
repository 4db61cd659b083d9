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
}
