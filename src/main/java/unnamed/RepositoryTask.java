package unnamed;

import java.util.List;

/**
 * Collection work run on the repository executor. Kind 3: adds the items to the collection.
 */
public final class RepositoryTask implements Runnable {
    public final CollectionRepository repository;
    public final String key;
    public final List items;
    public final int kind;

    public RepositoryTask(CollectionRepository repository, String key, List items, int kind) {
        this.repository = repository;
        this.key = key;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                repository.addToCollection(key, items);
                break;
        }
    }
}
