/*
 * One Runnable for several repository jobs, picked by kind in run. The constructor decides which
 * fields are set, and the rest stay null. Kinds 25 and 23 need the second constructor, and every
 * other kind needs the first, because run reads only the fields its kind's constructor set.
 */
package unnamed;

import java.util.List;

/**
 * Collection work run on the repository executor. Kind 3: adds the items to the collection.
 * Library deletes (holder, first, second): kind 25 deletes the song (first) and then runs the
 * notifier (second); kind 23 deletes the preset (second) and then runs the notifier (first).
 */
public final class RepositoryTask implements Runnable {
    public final CollectionRepository repository;
    public final String key;
    public final List items;
    public final int kind;
    public final MultiTypeHolder holder;
    public final Object first;
    public final Object second;

    public RepositoryTask(CollectionRepository repository, String key, List items, int kind) {
        this.repository = repository;
        this.key = key;
        this.items = items;
        this.kind = kind;
        this.holder = null;
        this.first = null;
        this.second = null;
    }

    public RepositoryTask(int kind, MultiTypeHolder holder, Object first, Object second) {
        this.repository = null;
        this.key = null;
        this.items = null;
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                // The notifier runs only after removeSong returns; an exception from removeSong
                // skips it.
                holder.removeSong(((SongData) first).uuid);
                ((Runnable) second).run();
                break;
            case 23: {
                // The roles of first and second are the reverse of case 25: here second is the
                // Preset and first is the notifier.
                Preset preset = (Preset) second;
                holder.deletePreset(preset.uuid, preset.id);
                ((Runnable) first).run();
                break;
            }
            // Any kind other than 25 and 23, including 3, adds the items under key.
            default:
                repository.addToCollection(key, items);
                break;
        }
    }
}
