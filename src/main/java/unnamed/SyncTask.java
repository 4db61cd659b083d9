/*
 * Runnable that applies one sync result to the local database for an account. For each registered
 * entity type, in syncHandlers order, it passes every matching non-null update to that type's
 * EntitySyncer.insertEntry and records the update's version through updateSong. Next, for each
 * non-null deletion, it calls deleteEntry when a handler exists and records the server version.
 * Finally it stores the sync start time and the current time as the last sync.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.Objects;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SyncTask implements Runnable {
    public final MetronomeSyncRepository owner;
    public final AccountRef user;
    public final HashSet ids;
    public final List deletions;
    public final List updates;
    public final long startTime;

    public SyncTask(MetronomeSyncRepository owner, List updates, AccountRef user, HashSet ids, List deletions, long startTime) {
        this.owner = owner;
        this.updates = updates;
        this.user = user;
        this.ids = ids;
        this.deletions = deletions;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        LinkedHashMap linkedHashMap = MetronomeSyncRepository.syncHandlers;
        MetronomeDb database = this.owner.database;
        List updates = this.updates;
        AccountRef user = this.user;
        if (updates != null) {
            // The outer loop over types means updates are applied grouped by handler order, not
            // list order, and an update whose type has no registered handler is never applied or
            // versioned.
            for (String entityType : (Set<String>) linkedHashMap.keySet()) {
                EntitySyncer handler = (EntitySyncer) linkedHashMap.get(entityType);
                // A type key that maps to a null handler throws here before any of its updates
                // run.
                Objects.requireNonNull(handler);
                for (SyncEntity update : (List<SyncEntity>) updates) {
                    if (update == null || !update.entityType.equals(entityType)) {
                        continue;
                    }
                    handler.insertEntry(user, database, update, ids);
                    MetronomeQueries metronomeQueries = database.getSongDao();
                    String updateType = update.entityType;
                    String entityId = update.itemId;
                    metronomeQueries.updateSong(update.version, user, updateType, entityId);
                }
            }
        }
        List list = this.deletions;
        if (list != null) {
            for (ItemMetadata item : (List<ItemMetadata>) list) {
                if (item == null) {
                    continue;
                }
                EntitySyncer handler = (EntitySyncer) linkedHashMap.get(item.entityType);
                // Unlike updates, a deletion of an unknown type still has its server version
                // recorded below.
                if (handler != null) {
                    handler.deleteEntry(user, database, item.itemId);
                }
                MetronomeQueries metronomeQueries = database.getSongDao();
                String entityType = item.entityType;
                String entityId = item.itemId;
                metronomeQueries.updateSong(item.serverVersion, user, entityType, entityId);
            }
        }
        SyncStateDao syncStateDao = database.syncStateDao();
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the time the sync started together with the time this run finished.
        syncStateDao.setLastSync(startTime, currentTimeMillis, user);
    }
}
