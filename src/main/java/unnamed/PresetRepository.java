/*
 * Wraps a MultiTypeHolder to give the library the current account's presets, either as LiveData
 * tied to the presets table or wrapped in a name-filtered BaseDataSource. The database is reached
 * through the holder's secondary field. The account id is read once, when each LiveData is
 * created.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * The account's presets as the library lists them: a live query of the presets table.
 */
public final class PresetRepository {
    public final MultiTypeHolder repository;

    public PresetRepository(MultiTypeHolder repository) {
        this.repository = repository;
    }

    // LiveData<List<Preset>>, re-read whenever the presets table changes.
    public LiveData observePresets() {
        MetronomeDb db = (MetronomeDb) repository.secondary;
        // Only the presets table is observed, so changes to other tables do not re-run the query.
        // The false argument asks for the read to run outside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"presets"}, false, new LibraryQuery(0, repository.getCurrentUserId()));
    }

    // The account's preset with this uuid, or null (blocking).
    public Preset findPreset(String uuid) {
        return repository.findPresetByName(uuid);
    }

    public BaseDataSource getPresets(LifecycleOwner owner) {
        // The same NameFilter instance is passed twice, so one object fills both filter parameters
        // of the data source.
        NameFilter filter = new NameFilter();
        return new BaseDataSource(owner, observePresets(), filter, filter);
    }

    // The account's presets for a screen (LiveData<List<Preset>>).
    public LiveData forActivity(LifecycleOwner owner) {
        // Each call builds a new LiveData, so two screens that observe the result run separate
        // queries.
        return observePresets();
    }
}
