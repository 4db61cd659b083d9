package unnamed;

import androidx.lifecycle.LifecycleOwner;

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
        if (kind == 0) {
            return ListComparator.followSortOrder(new SessionRequest(owner, new SongRepository(repository).observeSongs(), new ListComparator(0), null), activity, owner);
        }
        return ListComparator.followSortOrder(new SessionRequest(owner, new PresetRepository(repository).observePresets(), new ListComparator(0), null), activity, owner);
    }
}
