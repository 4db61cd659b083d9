/*
 * Builds the live, sorted item session for one export page. createSession picks the song or preset
 * stream by kind, wraps it in a SessionRequest bound to the owner, and lets followSortOrder keep
 * it in the user's sort order.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronomepro.activities.ExportActivity;

/**
 * Items the export screen offers on one page: kind 0 the songs, kind 1 the presets of the library.
 */
public final class ExportDataSource {
    public final ExportActivity activity;
    public final int kind;

    public ExportDataSource(ExportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public SessionRequest createSession(LifecycleOwner owner) {
        MultiTypeHolder repository = AppServiceLocator.forContext(activity);
        // Any kind other than 0 yields the presets.
        LiveData items = kind == 0 ? new SongRepository(repository).observeSongs() : new PresetRepository(repository).observePresets();
        return ListComparator.followSortOrder(new SessionRequest(owner, items, new ListComparator(0), null), activity, owner);
    }
}
