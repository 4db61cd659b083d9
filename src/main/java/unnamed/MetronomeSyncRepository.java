/*
 * Moves account data between the local Room database and sync payloads. syncHandlers maps six
 * entity types to handlers, which are used to check incoming types and to load entities in chunks.
 * An incoming delta goes through applyDeltaIfSequential, which checks the account, the base
 * version and that the version is exactly one past the stored one before insertEntries writes it
 * in a transaction. buildSnapshot gathers the account's local rows into a SyncSnapshot.
 * applySnapshot records a version and calls updateSong for rows whose data still matches what was
 * sent.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class MetronomeSyncRepository implements SyncStore {
    /**
     * A single thread, so tasks given to runAsync run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MetronomeDb database;
    /**
     * Keyed by entity type name. A type missing here makes insertEntries and buildSnapshot throw
     * UnknownEntityTypeException, while applySnapshot just skips it.
     */
    public static final LinkedHashMap syncHandlers = new LinkedHashMap();

    static {
        syncHandlers.put("presets", new SyncEntityAdapter(2));
        syncHandlers.put("exercises", new SyncEntityAdapter(0));
        syncHandlers.put("songs", new SyncEntityHandler(1));
        syncHandlers.put("setlists", new SyncEntityHandler(0));
        syncHandlers.put("library_favourites", new SyncEntityAdapter(1));
        syncHandlers.put("collections", new CollectionSyncAdapter());
    }

    public MetronomeSyncRepository(MetronomeDb database, ActionWrapper syncSignal) {
        this.database = database;
        InvalidationTracker source = database.getInvalidationTracker();
        // Watches nine tables, including the join tables setlist_presets, song_sections and
        // collection_items, and hands syncSignal to the observer task.
        ConfigTask task = new ConfigTask(new String[]{"presets", "setlists", "setlist_presets", "songs", "song_sections", "exercises", "library_favourites", "collections", "collection_items"}, syncSignal, 0);
        // Room brings its change triggers up to date itself when the observer is added.
        source.addObserver(task);
    }

    // Sync payloads are compared as JSON written by one Gson, so equal data gives equal text.
    public static Gson createTypeAdapterFactory() {
        GsonBuilder registry = MiscUtils3.createDefaultTypeRegistry();
        registry.registerTypeAdapter(SyncEntity.class, new SyncEntityJsonAdapter());
        return registry.create();
    }

    public static String joinKey(String group, String itemId) {
        // For example, group "songs" and id "a1" give "songs/a1", which applySnapshot uses as its
        // lookup key.
        return group + "/" + itemId;
    }

    /**
     * Works through the rows that the account-scoped reads select for the two accounts. Setlist
     * items, song sections and collection items are cleared for each selected id before the single
     * statement that closes each loop, and one last account-scoped statement runs at the end.
     */
    public static void clearRelatedRows(MetronomeQueries queries, AccountRef accountId, AccountRef tempAccountId) {
        MetronomeDb_Impl db = queries.database;

        // As used with Room's DBUtil.performBlocking, (true, false) marks a read-only call outside
        // a transaction, and (false, true) marks a write inside one.
        for (Long srcSongId : (List<Long>) DBUtil.performBlocking(db, true, false, new AccountScopedQuery(tempAccountId, accountId, 8))) {
            queries.clearSetlistItems(srcSongId);
            DBUtil.performBlocking(db, false, true, new SetlistQuery(srcSongId, 6));
        }
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 9));

        for (Long sectionSupplier : (List<Long>) DBUtil.performBlocking(db, true, false, new AccountScopedQuery(tempAccountId, accountId, 3))) {
            // The song with the same uuid under accountId is looked up before the old row is
            // deleted, so the statement in between can refer to both ids.
            Long songId = queries.findSongId(accountId, (String) DBUtil.performBlocking(db, true, false, new SetlistQuery(sectionSupplier, 1)));
            DBUtil.performBlocking(db, false, true, new SongPresetQuery(sectionSupplier, songId, 3));
            queries.deleteSongSections(sectionSupplier);
            DBUtil.performBlocking(db, false, true, new LongIdQuery(sectionSupplier.longValue(), 9));
        }
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 7));

        for (Long setlistSupplier : (List<Long>) DBUtil.performBlocking(db, true, false, new AccountScopedQuery(tempAccountId, accountId, 11))) {
            // Follows the same lookup-then-write pattern as the song loop, here resolving the id
            // through findPresetId.
            Long setlistId = queries.findPresetId(accountId, (String) DBUtil.performBlocking(db, true, false, new SetlistQuery(setlistSupplier, 7)));
            DBUtil.performBlocking(db, false, true, new SongPresetQuery(setlistId, setlistSupplier, 0));
            DBUtil.performBlocking(db, false, true, new SongPresetQuery(setlistId, setlistSupplier, 4));
            DBUtil.performBlocking(db, false, true, new LongIdQuery(setlistSupplier.longValue(), 6));
        }
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 10));
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 4));
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 6));
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 2));
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 1));

        // The collection items of each selected id are cleared before the statement on that id
        // runs.
        for (Long presetSupplier : (List<Long>) DBUtil.performBlocking(db, true, false, new AccountScopedQuery(tempAccountId, accountId, 5))) {
            queries.deleteCollectionItems(presetSupplier);
            DBUtil.performBlocking(db, false, true, new LongIdQuery(presetSupplier.longValue(), 7));
        }
        DBUtil.performBlocking(db, false, true, new AccountScopedQuery(tempAccountId, accountId, 0));
    }

    /**
     * Both lists are checked in full before anything is written, so one unknown type throws
     * UnknownEntityTypeException and nothing is inserted. Null lists and null elements are
     * skipped. SyncTask then receives the lowercased id set.
     */
    public final void insertEntries(AccountRef accountId, List entries, List itemsMetadata, long timestamp) {
        Map handlers = syncHandlers;
        // Reject unknown entity types in entries
        if (entries != null) {
            for (SyncEntity entry : (List<SyncEntity>) entries) {
                if (entry != null && !handlers.containsKey(entry.entityType)) {
                    throw new UnknownEntityTypeException(entry.entityType);
                }
            }
        }

        // Reject unknown entity types in itemsMetadata
        if (itemsMetadata != null) {
            for (ItemMetadata meta : (List<ItemMetadata>) itemsMetadata) {
                if (meta != null && !handlers.containsKey(meta.entityType)) {
                    throw new UnknownEntityTypeException(meta.entityType);
                }
            }
        }

        // Build the ID set
        HashSet activeIds = new HashSet();
        if (itemsMetadata != null) {
            for (ItemMetadata meta : (List<ItemMetadata>) itemsMetadata) {
                if (meta != null) {
                    // Ids are lowercased with Locale.ROOT so the result does not depend on the
                    // device locale; "AbC" and "abc" count as one id.
                    activeIds.add(meta.itemId.toLowerCase(Locale.ROOT));
                }
            }
        }

        SyncTask syncTask = new SyncTask(this, entries, accountId, activeIds, itemsMetadata, timestamp);
        // Because this runs through runInTransaction, SyncTask's writes are committed together or
        // rolled back together.
        database.runInTransaction(syncTask);
    }

    // Loads the ids in batches of 900.
    public final ArrayList fetchInChunks(EntitySyncer adapter, AccountRef accountId, List itemIds) {
        ArrayList results = new ArrayList(itemIds.size());
        // Each chunk is a subList view. For example, 2000 ids give [0,900), [900,1800) and
        // [1800,2000). An empty list returns an empty result without calling the adapter.
        for (int offset = 0; offset < itemIds.size(); offset += 900) {
            int limit = Math.min(itemIds.size(), offset + 900);
            List chunk = itemIds.subList(offset, limit);
            results.addAll(adapter.listEntries(accountId, database, chunk));
        }
        return results;
    }

    public final ArrayList getPresetList(AccountRef accountId) {
        MetronomeQueries queries = database.getSongDao();
        // Each row's path, name and timestamp become one SyncEntryInfo, kept in query order.
        List flatlane = (List) DBUtil.performBlocking(queries.database, true, false, new AccountSyncQueries(queries, accountId, 12));
        ArrayList presetList = new ArrayList(flatlane.size());

        for (Object obj : flatlane) {
            Slot filteredObj = (Slot) obj;
            presetList.add(new SyncEntryInfo(filteredObj.path, filteredObj.name, filteredObj.timestamp));
        }
        return presetList;
    }

    /**
     * Synchronized so that two callers on this instance cannot both find no account and each
     * insert a new one for the same firebaseId.
     */
    public final synchronized AccountRef getOrCreateId(FirebaseId firebaseId) {
        SyncStateDao syncDao = database.syncStateDao();

        AccountRef currentId = (AccountRef) DBUtil.performBlocking(
                (MetronomeDb_Impl) syncDao.database,
                true,
                false,
                new DispatchFunction2(firebaseId, 9)
        );

        if (currentId == null) {
            TrackState newAccountId = new TrackState();
            // A new account gets a random UUID string, stored against firebaseId before that id is
            // returned.
            String idAdapted = UUID.randomUUID().toString();
            newAccountId.source = new AccountRef(idAdapted);
            newAccountId.sink = firebaseId;

            DBUtil.performBlocking(
                    (MetronomeDb_Impl) syncDao.database,
                    false,
                    true,
                    new DaoWriteTask(19, syncDao, newAccountId)
            );

            currentId = newAccountId.source;
        }

        return currentId;
    }

    public final SyncSnapshot fetchSnapshot(AccountRef accountId) {
        AtomicReference targetDest = new AtomicReference();
        // The worker runs inside a transaction and leaves its result in the AtomicReference, which
        // is read after the transaction returns. The result is null if the worker set nothing.
        DispatchRunnable2 snapshotWorker = new DispatchRunnable2(13, this, accountId, targetDest);
        database.runInTransaction(snapshotWorker);
        return (SyncSnapshot) targetDest.get();
    }

    public final void setProgress(AccountRef accountId, int step, int currentProgress) {
        SetEpochTask progressWorker = new SetEpochTask(this, accountId, step, currentProgress, 1);
        database.runInTransaction(progressWorker);
    }

    public final void runAsync(AccountRef accountId, UiThreadDispatcher outputDest) {
        // The worker runs on the single executor thread with outputDest, and this call returns at
        // once.
        DispatchRunnable2 backgroundTask = new DispatchRunnable2(14, this, outputDest, accountId);
        executor.execute(backgroundTask);
    }

    /**
     * Splits the account's rows. Rows whose flags equal 2 become bare ItemMetadata entries, while
     * all other rows are grouped by type and loaded as full entities in chunks. The stored sync
     * version, the value from the account-scoped read and both lists go into outputDest.
     */
    public final void buildSnapshot(AccountRef accountId, AtomicReference outputDest) {
        MetronomeDb db = database;
        MetronomeQueries queries = db.getSongDao();
        List localEntries = (List) DBUtil.performBlocking(queries.database, true, false, new AccountSyncQueries(queries, accountId, 15));

        ArrayList itemMetadatas = new ArrayList();
        HashMap filteredEntries = new HashMap();

        for (Slot entry : (List<Slot>) localEntries) {
            if (entry.flags == 2) {
                ItemMetadata item = new ItemMetadata(0);
                item.itemId = entry.path;
                item.entityType = entry.name;
                itemMetadatas.add(item);
            } else {
                ((List) filteredEntries.computeIfAbsent(entry.name, new ListFactory(0))).add(entry.path);
            }
        }

        ArrayList entitiesList = new ArrayList();
        for (Map.Entry entryPair : (Set<Map.Entry>) filteredEntries.entrySet()) {
            String group = (String) entryPair.getKey();
            EntitySyncer handler = (EntitySyncer) syncHandlers.get(group);
            if (handler == null) {
                // One stored type without a handler aborts the whole snapshot.
                throw new UnknownEntityTypeException(group);
            }
            entitiesList.addAll(fetchInChunks(handler, accountId, (List) entryPair.getValue()));
        }

        int version = (Integer) DBUtil.performBlocking((MetronomeDb_Impl) db.syncStateDao().database, true, false, new AccountSyncQueries(accountId, 19));
        outputDest.set(new SyncSnapshot(db.syncStateDao().getSyncVersion(accountId), version, entitiesList, itemMetadatas));
    }

    /**
     * First stores version with the current time. For each sent entity whose local row has flags
     * 1, the sent data and the data now stored are compared as JSON from one Gson, and only equal
     * rows go to updateSong, so rows edited since the snapshot are left alone. Metadata entries
     * are updated whenever their row has flags 2, with no data comparison.
     */
    public final void applySnapshot(AccountRef accountId, long version, SyncSnapshot snapshot) {
        ArrayList entries = snapshot.entities;
        MetronomeDb db = database;
        db.syncStateDao().updateSyncVersion(version, System.currentTimeMillis(), accountId);

        HashMap localDatabaseIndex = new HashMap();
        MetronomeQueries queries = db.getSongDao();
        for (Slot row : (List<Slot>) DBUtil.performBlocking(queries.database, true, false, new AccountSyncQueries(queries, accountId, 15))) {
            localDatabaseIndex.put(joinKey(row.name, row.path), row);
        }

        Gson agent = createTypeAdapterFactory();
        HashMap categoryMapping = new HashMap();
        for (Object obj : entries) {
            SyncEntity meta = (SyncEntity) obj;
            ((List) categoryMapping.computeIfAbsent(meta.entityType, new ListFactory(1))).add(meta.itemId);
        }

        HashMap payloadIndex = new HashMap();
        for (Map.Entry group : (Set<Map.Entry>) categoryMapping.entrySet()) {
            EntitySyncer handler = (EntitySyncer) syncHandlers.get(group.getKey());
            // A type without a handler gets no stored JSON, so its entities never match below.
            if (handler == null) continue;

            ArrayList items = fetchInChunks(handler, accountId, (List) group.getValue());
            for (Object obj : items) {
                SyncEntity meta = (SyncEntity) obj;
                payloadIndex.put(joinKey(meta.entityType, meta.itemId), agent.toJson(meta.data));
            }
        }

        for (Object obj : entries) {
            SyncEntity meta = (SyncEntity) obj;
            String key = joinKey(meta.entityType, meta.itemId);
            Slot flatlaneRow = (Slot) localDatabaseIndex.get(key);
            if (flatlaneRow != null && flatlaneRow.flags == 1) {
                String json = agent.toJson(meta.data);
                String localJson = (String) payloadIndex.get(key);
                // equals is called on the freshly built JSON, so a missing stored payload just
                // compares unequal.
                if (json.equals(localJson)) {
                    db.getSongDao().updateSong(version, accountId, meta.entityType, meta.itemId);
                }
            }
        }

        for (Object obj : snapshot.itemMetadata) {
            ItemMetadata item = (ItemMetadata) obj;
            String key = joinKey(item.entityType, item.itemId);
            Slot flatlaneRow = (Slot) localDatabaseIndex.get(key);
            if (flatlaneRow != null && flatlaneRow.flags == 2) {
                db.getSongDao().updateSong(version, accountId, item.entityType, item.itemId);
            }
        }
    }

    public final void applySnapshotAsync(AccountRef accountId, long version, SyncSnapshot snapshot) {
        // Wraps the arguments in ApplySnapshotTask and runs it in one Room transaction on the
        // calling thread.
        ApplySnapshotTask asyncTask = new ApplySnapshotTask(this, accountId, version, snapshot);
        database.runInTransaction(asyncTask);
    }

    /**
     * Returns false when the account is unknown, when the base version differs, or when the delta
     * skips ahead. With a stored version of 5, a delta at 6 is inserted, one at 7 is refused, and
     * one at 5 or below returns true without writing.
     */
    public final boolean applyDeltaIfSequential(FirebaseId firebaseId, SyncDelta delta) {
        long version = delta.version;
        SyncStateDao syncDao = database.syncStateDao();

        AccountRef accountId = (AccountRef) DBUtil.performBlocking(
                (MetronomeDb_Impl) syncDao.database,
                true,
                false,
                new DispatchFunction2(firebaseId, 9)
        );

        if (accountId == null) {
            return false;
        }

        int baseVersion = (Integer) DBUtil.performBlocking(
                (MetronomeDb_Impl) syncDao.database,
                true,
                false,
                new AccountSyncQueries(accountId, 19)
        );

        if (delta.baseVersion != baseVersion) {
            return false;
        }

        long currentVersion = syncDao.getSyncVersion(accountId);
        if (version > currentVersion) {
            if (version != currentVersion + 1) {
                return false;
            }

            insertEntries(accountId, delta.entities, delta.itemMetadata, delta.version);
        }

        return true;
    }
}
