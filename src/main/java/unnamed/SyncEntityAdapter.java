package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * One adapter serves three sync tables, picked by type: 0 exercises, 1 library favourites, any
 * other value presets. Every method branches the same way.
 */
public final class SyncEntityAdapter implements SyncAdapter {
    // 0: exercises, 1: library favourites, otherwise presets
    public final int type;

    public SyncEntityAdapter(int i) {
        this.type = i;
    }

    @Override
    public final Object parsePayload(JsonContext jsonContext, String str, JsonElement jsonElement) {
        switch (this.type) {
            case 0:
                LoadRequest loadRequest = (LoadRequest) jsonContext.fromJson(jsonElement, LoadRequest.class);
                // The key string overrides any uuid in the JSON body. UUID.fromString throws
                // IllegalArgumentException if the key is not a UUID.
                loadRequest.uuid = UUID.fromString(str);
                return loadRequest;
            case 1:
                // Favourites carry no body, so the JSON element is ignored.
                return new EmptyPayload(27);
            default:
                Preset preset = (Preset) jsonContext.fromJson(jsonElement, Preset.class);
                // For presets the key is stored in the name field.
                preset.name = str;
                return preset;
        }
    }

    @Override
    public final void delete(AccountRef accountRef, MetronomeDb metronomeDb, String str) {
        int i = this.type;
        if (i == 0) {
            MetronomeDao dao = metronomeDb.dao();
            UUID uuid = UUID.fromString(str);
            QueryRunner.execute(dao.db, false, true, new ExerciseUuidStatement(uuid, accountRef, 0));
        } else if (i != 1) {
            MetronomeDao dao = metronomeDb.dao();
            // The reference cleanup gets the key lower-cased with Locale.ROOT, which avoids
            // locale-specific case rules. The id lookup and removeLinks get the key as given.
            dao.deleteReferences(accountRef, "preset", str.toLowerCase(Locale.ROOT));
            MetronomeDb_Impl db = dao.db;
            Long id = dao.findPresetId(accountRef, str);
            // If no preset matches, only the reference cleanup runs.
            if (id != null) {
                // Statements 4 and 5 and the link removal all run before statement 6. Keep this
                // order when adding steps.
                QueryRunner.execute(db, false, true, new PresetIdStatement(id, 4));
                QueryRunner.execute(db, false, true, new PresetIdStatement(id, 5));
                dao.removeLinks("preset", str);
                long longValue = id;
                QueryRunner.execute(db, false, true, new IdStatement(longValue, 6));
            }
        } else {
            metronomeDb.dao().deleteFavourite(accountRef, str);
        }
    }

    @Override
    public final ArrayList loadRecords(AccountRef accountRef, MetronomeDb metronomeDb, List list) {
        switch (this.type) {
            case 0: {
                ArrayList arrayList = new ArrayList(list.size());
                MetronomeDao dao = metronomeDb.dao();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM exercises WHERE uuid in (");
                int size = list.size();
                SqlPlaceholders.append(size, builder);
                // Here the uuid placeholders come before the account placeholder, unlike the other
                // two branches, so the bound values must follow this order. IS rather than = lets
                // a null account match rows whose accountId is null.
                String sql = builder.append(") AND accountId IS ").append("?").toString();
                for (Exercise exercise : (List<Exercise>) QueryRunner.execute(dao.db, true, false, new ExercisesByUuidQuery(sql, list, size, accountRef, 1))) {
                    SyncRecord syncRecord = new SyncRecord(0);
                    syncRecord.uuid = exercise.uuid.toString();
                    syncRecord.table = "exercises";
                    syncRecord.payload = PlatformUtils.toExerciseDescriptor(exercise, false);
                    arrayList.add(syncRecord);
                }
                return arrayList;
            }
            case 1: {
                ArrayList arrayList2 = new ArrayList(list.size());
                MetronomeDao dao = metronomeDb.dao();
                StringBuilder builder = new StringBuilder();
                // The account placeholder comes first here, before the uuid list.
                builder.append("SELECT * FROM library_favourites WHERE accountId IS ? AND uuid IN (");
                SqlPlaceholders.append(list.size(), builder);
                String sql = builder.append(")").toString();
                for (FavouriteRecord favouriteRecord : (List<FavouriteRecord>) QueryRunner.execute(dao.db, true, false, new UuidListQuery(sql, accountRef, list, 1))) {
                    SyncRecord syncRecord2 = new SyncRecord(0);
                    syncRecord2.uuid = favouriteRecord.uuid.toString();
                    syncRecord2.table = "library_favourites";
                    syncRecord2.payload = new EmptyPayload(27);
                    arrayList2.add(syncRecord2);
                }
                return arrayList2;
            }
            default: {
                ArrayList arrayList3 = new ArrayList(list.size());
                MetronomeDao dao = metronomeDb.dao();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM presets WHERE accountId IS ? AND uuid in (");
                SqlPlaceholders.append(list.size(), builder);
                String sql = builder.append(")").toString();
                for (Song song : (List<Song>) QueryRunner.execute(dao.db, true, false, new UuidListQuery(sql, accountRef, list, 0))) {
                    SyncRecord syncRecord3 = new SyncRecord(0);
                    syncRecord3.uuid = song.uuid.toString();
                    syncRecord3.table = "presets";
                    syncRecord3.payload = PlatformUtils.toPresetDescriptor(song, false);
                    arrayList3.add(syncRecord3);
                }
                return arrayList3;
            }
        }
    }

    @Override
    public final void upsert(AccountRef accountRef, MetronomeDb metronomeDb, SyncRecord syncRecord, Set set) {
        int i = this.type;
        if (i == 0) {
            Exercise exercise = PlatformUtils.fromExerciseDescriptor(accountRef, (LoadRequest) syncRecord.payload);
            MetronomeDao dao = metronomeDb.dao();
            UUID uuid = exercise.uuid;
            Long id = (Long) QueryRunner.execute(dao.db, true, false, new ExerciseUuidStatement(uuid, accountRef, 1));
            if (id == null) {
                MetronomeDao insertDao = metronomeDb.dao();
                QueryRunner.execute(insertDao.db, false, true, new ExerciseWriteStatement(insertDao, exercise, 0));
            } else {
                exercise.id = id;
                MetronomeDao updateDao = metronomeDb.dao();
                QueryRunner.execute(updateDao.db, false, true, new ExerciseWriteStatement(updateDao, exercise, 1));
            }
        } else if (i != 1) {
            Song song = PlatformUtils.fromPresetDescriptor(accountRef, (Preset) syncRecord.payload);
            Long id = metronomeDb.dao().findPresetId(accountRef, song.uuid.toString());
            if (id == null) {
                metronomeDb.dao().insertPreset(song);
            } else {
                song.id = id;
                MetronomeDao dao = metronomeDb.dao();
                QueryRunner.execute(dao.db, false, true, new PresetWriteStatement(dao, song, 1));
            }
        } else {
            // A favourite is inserted only if none exists, so repeated upserts leave an existing
            // row untouched.
            MetronomeDao dao = metronomeDb.dao();
            String uuid = syncRecord.uuid;
            // The lookup uses the raw uuid string. Parsing happens only on a miss, so a non-UUID
            // key throws only then.
            if ((Long) QueryRunner.execute(dao.db, true, false, new UuidLookupStatement(uuid, accountRef, 8)) == null) {
                FavouriteRecord favouriteRecord2 = new FavouriteRecord();
                favouriteRecord2.accountRef = accountRef;
                favouriteRecord2.uuid = UUID.fromString(syncRecord.uuid);
                MetronomeDao insertDao = metronomeDb.dao();
                QueryRunner.execute(insertDao.db, false, true, new EntityWriteStatement(16, insertDao, favouriteRecord2));
            }
        }
    }
}
