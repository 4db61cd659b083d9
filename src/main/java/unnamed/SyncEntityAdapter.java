/*
 * Moves one kind of synced record between JSON sync payloads and the local Room database; type
 * selects exercises, library favourites or presets. parseEntry turns a keyed JSON entry into a
 * record object. listEntries loads the local rows for the given uuids and wraps them as SyncEntity
 * items. insertEntry inserts or updates an incoming item, and deleteEntry removes one by its key.
 * Most database work goes through DBUtil.performBlocking: reads pass read-only without a
 * transaction, and writes pass writable inside a transaction.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.melvario.metronome.persistence.RExercise;
import com.melvario.metronome.persistence.RPreset;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public final class SyncEntityAdapter implements EntitySyncer {
    // 0: exercises, 1: library favourites, otherwise presets
    public final int type;

    public SyncEntityAdapter(int i) {
        this.type = i;
    }

    @Override
    public final Object parseEntry(JsonDeserializationContext jsonContext, String str, JsonElement jsonElement) {
        switch (this.type) {
            case 0:
                // The map key is the exercise uuid. UUID.fromString throws
                // IllegalArgumentException on a malformed key.
                LoadRequest loadRequest = (LoadRequest) jsonContext.deserialize(jsonElement, LoadRequest.class);
                loadRequest.id = UUID.fromString(str);
                return loadRequest;
            case 1:
                // Favourites carry no payload, so the JSON element is ignored and an empty object
                // is returned.
                return new JsonObject();
            default:
                Preset preset = (Preset) jsonContext.deserialize(jsonElement, Preset.class);
                // For presets the key is the preset's uuid.
                preset.uuid = str;
                return preset;
        }
    }

    @Override
    public final void deleteEntry(AccountRef accountRef, MetronomeDb metronomeDb, String str) {
        int i = this.type;
        if (i == 0) {
            MetronomeQueries dao = metronomeDb.getSongDao();
            UUID uuid = UUID.fromString(str);
            // A single write transaction keyed on the parsed uuid and the account; a malformed key
            // throws before anything is written.
            DBUtil.performBlocking(dao.database, false, true, new ExerciseUuidStatement(uuid, accountRef, 0));
        } else if (i != 1) {
            MetronomeQueries dao = metronomeDb.getSongDao();
            // Usages are removed using the lowercased key, while the preset lookup below uses the
            // key exactly as received.
            dao.deleteUsages(accountRef, "preset", str.toLowerCase(Locale.ROOT));
            MetronomeDb_Impl db = dao.database;
            Long id = dao.findPresetId(accountRef, str);
            // Without a matching preset row for this account, only the usage removal above has
            // taken effect.
            if (id != null) {
                // Each performBlocking call here is its own transaction, so if a later step fails,
                // the earlier steps stay applied.
                DBUtil.performBlocking(db, false, true, new SetlistQuery(id, 4));
                DBUtil.performBlocking(db, false, true, new SetlistQuery(id, 5));
                dao.deleteHistory("preset", str);
                long longValue = id;
                DBUtil.performBlocking(db, false, true, new LongIdQuery(longValue, 6));
            }
        } else {
            // Favourite removal is one write keyed on the uuid string and the account.
            DBUtil.performBlocking(metronomeDb.getSongDao().database, false, true, new UuidLookupStatement(str, accountRef, 9));
        }
    }

    @Override
    public final ArrayList listEntries(AccountRef accountRef, MetronomeDb metronomeDb, List list) {
        switch (this.type) {
            case 0: {
                // Sized for the requested count. Uuids with no local row are simply missing from
                // the result.
                ArrayList arrayList = new ArrayList(list.size());
                MetronomeQueries dao = metronomeDb.getSongDao();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM exercises WHERE uuid in (");
                int size = list.size();
                // Adds one placeholder per requested uuid, so the uuids bind before the account.
                // Example: two uuids give "uuid in (?,?) AND accountId IS ?".
                StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                // Read-only query outside a transaction. Each row becomes an item whose itemId is
                // the uuid in canonical lowercase form.
                for (RExercise exercise : (List<RExercise>) DBUtil.performBlocking(dao.database, true, false, new SqlQueryTask(sql, list, size, accountRef, 1))) {
                    SyncEntity syncRecord = new SyncEntity(0);
                    syncRecord.itemId = exercise.uuid.toString();
                    syncRecord.entityType = "exercises";
                    syncRecord.data = PlatformUtils.toExerciseDescriptor(exercise, false);
                    arrayList.add(syncRecord);
                }
                return arrayList;
            }
            case 1: {
                ArrayList arrayList2 = new ArrayList(list.size());
                MetronomeQueries dao = metronomeDb.getSongDao();
                StringBuilder builder = new StringBuilder();
                // Here the account placeholder comes first, so this binding order is the reverse
                // of the exercises query.
                builder.append("SELECT * FROM library_favourites WHERE accountId IS ? AND uuid IN (");
                StringUtil.appendPlaceholders(builder, list.size());
                String sql = builder.append(")").toString();
                for (FavouriteRecord favouriteRecord : (List<FavouriteRecord>) DBUtil.performBlocking(dao.database, true, false, new UuidListQuery(sql, accountRef, list, 1))) {
                    SyncEntity syncRecord2 = new SyncEntity(0);
                    syncRecord2.itemId = favouriteRecord.uuid.toString();
                    syncRecord2.entityType = "library_favourites";
                    // Favourites sync only their presence, so data is an empty object.
                    syncRecord2.data = new JsonObject();
                    arrayList2.add(syncRecord2);
                }
                return arrayList2;
            }
            default: {
                ArrayList arrayList3 = new ArrayList(list.size());
                MetronomeQueries dao = metronomeDb.getSongDao();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM presets WHERE accountId IS ? AND uuid in (");
                StringUtil.appendPlaceholders(builder, list.size());
                String sql = builder.append(")").toString();
                // Same account-first query shape as favourites, run against the presets table.
                for (RPreset song : (List<RPreset>) DBUtil.performBlocking(dao.database, true, false, new UuidListQuery(sql, accountRef, list, 0))) {
                    SyncEntity syncRecord3 = new SyncEntity(0);
                    syncRecord3.itemId = song.uuid.toString();
                    syncRecord3.entityType = "presets";
                    syncRecord3.data = PlatformUtils.toPresetDescriptor(song, false);
                    arrayList3.add(syncRecord3);
                }
                return arrayList3;
            }
        }
    }

    @Override
    public final void insertEntry(AccountRef accountRef, MetronomeDb metronomeDb, SyncEntity syncRecord, Set set) {
        int i = this.type;
        if (i == 0) {
            // Turns the incoming descriptor into a row bound to this account before looking it up.
            RExercise exercise = PlatformUtils.fromExerciseDescriptor(accountRef, (LoadRequest) syncRecord.data);
            MetronomeQueries dao = metronomeDb.getSongDao();
            UUID uuid = exercise.uuid;
            // A read-only lookup of an existing row id for this uuid and account decides between
            // insert and update; the lookup and the write run as separate transactions.
            Long id = (Long) DBUtil.performBlocking(dao.database, true, false, new ExerciseUuidStatement(uuid, accountRef, 1));
            if (id == null) {
                MetronomeQueries insertDao = metronomeDb.getSongDao();
                DBUtil.performBlocking(insertDao.database, false, true, new ExerciseWriteStatement(insertDao, exercise, 0));
            } else {
                // Copying the stored id onto the new row makes the update target the existing row
                // instead of adding a second one.
                exercise.id = id;
                MetronomeQueries updateDao = metronomeDb.getSongDao();
                DBUtil.performBlocking(updateDao.database, false, true, new ExerciseWriteStatement(updateDao, exercise, 1));
            }
        } else if (i != 1) {
            RPreset song = PlatformUtils.fromPresetDescriptor(accountRef, (Preset) syncRecord.data);
            // Matches on uuid.toString(), which is lowercase, while deleteEntry passes its key as
            // received.
            Long id = metronomeDb.getSongDao().findPresetId(accountRef, song.uuid.toString());
            if (id == null) {
                // New presets go through the DAO's own insert method rather than a statement
                // object.
                metronomeDb.getSongDao().presetInsert(song);
            } else {
                song.id = id;
                MetronomeQueries dao = metronomeDb.getSongDao();
                DBUtil.performBlocking(dao.database, false, true, new PresetWriteStatement(dao, song, 1));
            }
        } else {
            MetronomeQueries dao = metronomeDb.getSongDao();
            String uuid = syncRecord.itemId;
            // Favourites are insert-only: if a row already exists for this uuid and account,
            // nothing is written, so repeating the call adds no duplicate.
            if ((Long) DBUtil.performBlocking(dao.database, true, false, new UuidLookupStatement(uuid, accountRef, 8)) == null) {
                FavouriteRecord favouriteRecord2 = new FavouriteRecord();
                favouriteRecord2.accountRef = accountRef;
                // itemId must parse as a UUID, or this throws after the lookup has already run
                // with the raw string.
                favouriteRecord2.uuid = UUID.fromString(syncRecord.itemId);
                MetronomeQueries insertDao = metronomeDb.getSongDao();
                DBUtil.performBlocking(insertDao.database, false, true, new EntityWriteStatement(16, insertDao, favouriteRecord2));
            }
        }
    }
}
