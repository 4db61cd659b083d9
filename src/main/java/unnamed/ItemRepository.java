package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The account's presets and songs for the collection screens: live lists of both (the store) and
 * filterable list sources over any live list of them.
 */
public final class ItemRepository {
    public final MultiTypeHolder repository;

    public ItemRepository(MultiTypeHolder repository) {
        this.repository = repository;
    }

    public ItemRepository itemStore() {
        return this;
    }

    public LiveData presets() {
        return new PresetRepository(repository).observePresets();
    }

    public LiveData songs() {
        return new SongRepository(repository).observeSongs();
    }

    public BaseDataSource itemSource(LifecycleOwner owner, LiveData items) {
        NameFilter filter = new NameFilter();
        return new BaseDataSource(owner, items, filter, filter);
    }
}
