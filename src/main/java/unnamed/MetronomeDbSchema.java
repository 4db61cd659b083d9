/*
 * Defines the SQLite schema for a Room database at version 23 and checks that an existing file
 * still matches it. The Room runtime drives the callbacks. createAllTables builds fourteen app
 * tables plus room_master_table on a fresh file, and dropAllTables removes those fourteen. onOpen
 * switches on foreign-key enforcement and starts invalidation tracking for each connection.
 * onValidateSchema compares what the connection reports against a hand-built TableInfo per table,
 * in the same order as creation. The SQL strings and the TableInfo blocks describe the same schema
 * twice, so any change to a column, default, key or index must be made in both places or
 * validation fails.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Suppresses unchecked warnings because the validator fills raw HashMap and HashSet instances and
 * hands them to TableInfo, which expects typed collections.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetronomeDbSchema extends RoomOpenDelegate {
    // Database object that owns this delegate. Each callback also has a connection parameter named
    // db, so onOpen must write this.db to reach this field rather than the connection.
    public final MetronomeDb_Impl db;

    // Keeps the database object so onOpen can start its invalidation tracker on each newly opened
    // connection.
    public MetronomeDbSchema(MetronomeDb_Impl db) {
        // Passes the schema version and two identity hashes to RoomOpenDelegate. The first hash
        // string must equal the value that createAllTables writes into room_master_table, because
        // both come from the same schema.
        super(23, "d395aba4fdab05da6cab503c1248d26e", "90081a65f63f23e1fc1dc261227bfe63");
        this.db = db;
    }

    // Creates every table and index with IF NOT EXISTS, so running it again adds only what is
    // missing. A table that already exists with a different shape is left as it is, and
    // onValidateSchema then reports that table as a mismatch.
    @Override
    public final void createAllTables(SQLiteConnection db) {
        // accountId is nullable and cascades from users. SQLite skips the foreign-key check when
        // any child key column is NULL, so a preset with a null accountId never needs a users row.
        // It is also untouched when any user is deleted.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `bpm` REAL NOT NULL, `beatPattern` TEXT NOT NULL, `beatsPerBar` INTEGER NOT NULL, `clicksPerBeat` INTEGER NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The uuid index is not unique, so two presets may share a uuid and lookups by uuid can
        // return several rows.
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_presets_uuid` ON `presets` (`uuid`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_presets_accountId` ON `presets` (`accountId`)");
        // setlists has the same ownership shape as presets: nullable accountId with ON DELETE
        // CASCADE from users. Deleting user 'a' removes every setlist whose accountId is 'a',
        // provided foreign keys are enabled on the connection.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `setlists` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_setlists_uuid` ON `setlists` (`uuid`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_setlists_accountId` ON `setlists` (`accountId`)");
        // Join rows that tie a setlist to a preset or a song. preset_id and song_id are both
        // nullable, so the schema itself allows either, both or neither to be set. All three
        // references use NO ACTION, so with foreign keys on, deleting a setlist, song or preset
        // that a row still points to fails at statement end.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `setlist_presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlist_id` INTEGER NOT NULL, `preset_id` INTEGER, `song_id` INTEGER, FOREIGN KEY(`setlist_id`) REFERENCES `setlists`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_preset_id` ON `setlist_presets` (`preset_id`)");
        // Because setlist_id is the leftmost column, this composite index also serves lookups
        // filtered on setlist_id alone.
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_setlist_id_preset_id` ON `setlist_presets` (`setlist_id`, `preset_id`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_song_id` ON `setlist_presets` (`song_id`)");
        // songs repeats the presets ownership pattern: an autoincrement _id, a nullable cascading
        // accountId, and non-unique indexes on uuid and accountId.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_songs_uuid` ON `songs` (`uuid`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_songs_accountId` ON `songs` (`accountId`)");
        // Each section belongs to at most one song and one preset through nullable NO ACTION
        // references, and bars must always be given because it is NOT NULL with no default.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `song_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_id` INTEGER, `preset_id` INTEGER, `bars` INTEGER NOT NULL, FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_song_sections_song_id` ON `song_sections` (`song_id`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_song_sections_preset_id` ON `song_sections` (`preset_id`)");
        // Twenty-four columns. Every setting column is NOT NULL with no SQL default, so each
        // insert must supply all of them. The validator block for this table must list the same
        // twenty-four names and types.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `exercises` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `speedTrainerEnabledDec` INTEGER NOT NULL, `speedTrainerIncrementDec` INTEGER NOT NULL, `speedTrainerBarsDec` INTEGER NOT NULL, `speedTrainerSecondsDec` INTEGER NOT NULL, `speedTrainerBarModeDec` INTEGER NOT NULL, `speedTrainerMinBPM` INTEGER NOT NULL, `speedTrainerEnabledInc` INTEGER NOT NULL, `speedTrainerIncrementInc` INTEGER NOT NULL, `speedTrainerBarsInc` INTEGER NOT NULL, `speedTrainerSecondsInc` INTEGER NOT NULL, `speedTrainerBarModeInc` INTEGER NOT NULL, `speedTrainerEndBPM` INTEGER NOT NULL, `muteBarsEnabled` INTEGER NOT NULL, `muteBarsPlay` INTEGER NOT NULL, `muteBarsMute` INTEGER NOT NULL, `muteBarsMode` INTEGER NOT NULL, `muteBarsFrac` REAL NOT NULL, `muteBarsFadeIn` INTEGER NOT NULL, `muteBeatsFrac` REAL NOT NULL, `muteBeatsFadeIn` INTEGER NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_exercises_uuid` ON `exercises` (`uuid`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_exercises_accountId` ON `exercises` (`accountId`)");
        // Profiles carry no accountId and no foreign key, so deleting a user leaves them in place.
        // Both time columns are required on insert.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `key_mapping_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `last_used_time` INTEGER NOT NULL)");
        // custom_value defaults to 0 when an insert omits it. Deleting a profile cascades to its
        // mappings, but only on a connection where onOpen has enabled foreign keys.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `key_mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `key_code` INTEGER NOT NULL, `action` TEXT NOT NULL, `mode` TEXT NOT NULL, `custom_value` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`profile_id`) REFERENCES `key_mapping_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_key_mappings_profile_id` ON `key_mappings` (`profile_id`)");
        // This three-column index is not unique, so the same key_code and mode can appear more
        // than once within one profile.
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_key_mappings_profile_id_key_code_mode` ON `key_mappings` (`profile_id`, `key_code`, `mode`)");
        // Favourites hold only an owner and a uuid. There is no foreign key on uuid, so a
        // favourite can outlive whatever that uuid refers to.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `library_favourites` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_library_favourites_accountId` ON `library_favourites` (`accountId`)");
        // This pair index is not unique, so the same uuid can be favourited twice by one account.
        // Its leftmost column also covers lookups filtered on accountId alone.
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_library_favourites_accountId_uuid` ON `library_favourites` (`accountId`, `uuid`)");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `collections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_collections_uuid` ON `collections` (`uuid`)");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_collections_accountId` ON `collections` (`accountId`)");
        // Items point at their content by the text pair item_type and item_uuid rather than by a
        // foreign key, so only collection_id is checked. It uses NO ACTION, which blocks deleting
        // a collection that still has items once foreign keys are on.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `collection_items` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `collections`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_collection_items_item_type_item_uuid` ON `collection_items` (`item_type`, `item_uuid`)");
        // Unique on the triple. The same item can sit in many collections, but inserting (5,
        // 'song', 'x') a second time into collection 5 raises a constraint conflict.
        SqlExecutor.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_collection_items_collection_id_item_type_item_uuid` ON `collection_items` (`collection_id`, `item_type`, `item_uuid`)");
        // play_history has no accountId and no foreign key, so its rows are shared across accounts
        // and survive user deletion.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `play_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_type` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `last_played_at` INTEGER NOT NULL, `play_count` INTEGER NOT NULL)");
        // Unique on (item_type, item_uuid), so there is at most one history row per item. A second
        // plain insert for the same pair conflicts instead of adding a row.
        SqlExecutor.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_play_history_item_type_item_uuid` ON `play_history` (`item_type`, `item_uuid`)");
        // The primary key is the triple (tableName, accountId, rowUuid), so each row of each table
        // has at most one pending entry per account. accountId is NOT NULL here, unlike the
        // content tables, and entries cascade away with their user. serverRevision defaults to 0.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `unsynced` (`tableName` TEXT NOT NULL, `accountId` TEXT NOT NULL, `rowUuid` TEXT NOT NULL, `operation` TEXT NOT NULL, `serverRevision` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tableName`, `accountId`, `rowUuid`), FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SqlExecutor.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_unsynced_accountId` ON `unsynced` (`accountId`)");
        // users is created last even though earlier tables reference it. SQLite resolves
        // foreign-key targets when rows are written, not when CREATE TABLE runs, so the order is
        // not a problem. Its text accountId is the parent key for every accountId foreign key
        // above. lastPulledServerVersion has no default and must be supplied on insert.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `users` (`accountId` TEXT NOT NULL, `firebaseId` TEXT, `lastPulledServerVersion` INTEGER NOT NULL, `lastPulledTime` INTEGER NOT NULL DEFAULT 0, `lastSyncAttempt` INTEGER NOT NULL DEFAULT 0, `epochId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`accountId`))");
        // Bookkeeping table that Room reads to compare the stored identity hash against the
        // expected one.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id replaces any earlier row with that id, so the table
        // keeps a single row. The hash text must stay identical to the constructor's first hash.
        SqlExecutor.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd395aba4fdab05da6cab503c1248d26e')");
    }

    // Drops the fourteen app tables; SQLite removes each table's indexes with it.
    // room_master_table is not dropped here. Any table added to createAllTables also needs a line
    // here and a block in onValidateSchema.
    @Override
    public final void dropAllTables(SQLiteConnection db) {
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `presets`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `setlists`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `setlist_presets`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `songs`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `song_sections`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `exercises`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `key_mapping_profiles`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `key_mappings`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `library_favourites`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `collections`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `collection_items`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `play_history`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `unsynced`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `users`");
    }

    // Left empty: all table creation happens in createAllTables, and no seed rows are inserted.
    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    // Runs on every opened connection, so per-connection settings belong here rather than in
    // createAllTables.
    @Override
    public final void onOpen(SQLiteConnection db) {
        SqlExecutor.execSQL(db, "PRAGMA foreign_keys = ON");
        // Uses this.db, the database object, and hands it the connection so its invalidation
        // tracker is set up on it. The bare db here is the connection.
        this.db.initInvalidationTracker(db);
    }

    // Left empty: nothing needs to run before migrations start.
    @Override
    public final void onPreMigrate(SQLiteConnection db) {
    }

    // Runs after migrations finish, on the same connection they used.
    @Override
    public final void onPostMigrate(SQLiteConnection db) {
        SqlTriggerUtil.dropFtsSyncTriggers(db);
    }

    // Builds the expected TableInfo for each table in creation order, then reads the live one with
    // TableInfo.read. It returns a failed result at the first table that differs, so later tables
    // are not checked. A success is returned only after all fourteen tables match.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Keys are column names and the capacity is the column count, 8 for presets. The fourth
        // Column argument is the column's position in the primary key, with 0 meaning not part
        // of it. The boolean mirrors NOT NULL, so accountId is false because it is nullable
        // in the SQL. The fifth argument is the SQL default as text, or null when there is none.
        HashMap hashMap = new HashMap(8);
        // _id is NOT NULL and the only primary-key column, so its position is 1. The single-column
        // INTEGER PRIMARY KEY in the SQL must report the same position.
        hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        // Must stay false while the SQL leaves accountId nullable. Making the column NOT NULL in
        // one place but not the other fails the equality check below.
        hashMap.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap.put("bpm", new TableInfo.Column("bpm", "REAL", true, 0, null, 1));
        hashMap.put("beatPattern", new TableInfo.Column("beatPattern", "TEXT", true, 0, null, 1));
        hashMap.put("beatsPerBar", new TableInfo.Column("beatsPerBar", "INTEGER", true, 0, null, 1));
        hashMap.put("clicksPerBeat", new TableInfo.Column("clicksPerBeat", "INTEGER", true, 0, null, 1));
        hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        // The capacity equals the number of foreign keys: presets has one, to users.
        HashSet hashSet = new HashSet(1);
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns, then the parent columns. This matches the SQL's ON UPDATE NO ACTION ON DELETE
        // CASCADE, with the two actions in swapped order.
        hashSet.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        // The capacity equals the two indexes on presets.
        HashSet hashSet2 = new HashSet(2);
        // Arguments are the index name, the unique flag, the columns, and one sort order per
        // column. CREATE INDEX without an explicit order is ascending, hence ASC.
        hashSet2.add(new TableInfo.Index("index_presets_uuid", false, Arrays.asList(new String[]{"uuid"}), Arrays.asList(new String[]{"ASC"})));
        hashSet2.add(new TableInfo.Index("index_presets_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        // The expected shape is assembled from the column map, foreign-key set and index set built
        // above.
        TableInfo tableInfo = new TableInfo("presets", hashMap, hashSet, hashSet2);
        // Reads the table's columns, foreign keys and indexes as the live connection reports them,
        // so a table changed outside this class shows up here.
        TableInfo found = TableInfo.read(db, "presets");
        // Equality covers all of these parts, so a difference in nullability, default text, key
        // position, foreign-key action or index columns is enough to fail.
        if (!tableInfo.equals(found)) {
            // The message gives the table name and entity class followed by both shapes, so the
            // differing part can be read by comparing Expected with Found.
            return new RoomOpenDelegate.ValidationResult(false, "presets(com.melvario.metronome.persistence.RPreset).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        // Four columns for setlists, matching the four in its CREATE TABLE.
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap2.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        hashMap2.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(1);
        hashSet3.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new TableInfo.Index("index_setlists_uuid", false, Arrays.asList(new String[]{"uuid"}), Arrays.asList(new String[]{"ASC"})));
        hashSet4.add(new TableInfo.Index("index_setlists_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo2 = new TableInfo("setlists", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(db, "setlists");
        if (!tableInfo2.equals(found2)) {
            return new RoomOpenDelegate.ValidationResult(false, "setlists(com.melvario.metronome.persistence.RSetlist).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
        }
        // setlist_presets has two nullable reference columns, preset_id and song_id; setlist_id is
        // required.
        HashMap hashMap3 = new HashMap(4);
        hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap3.put("setlist_id", new TableInfo.Column("setlist_id", "INTEGER", true, 0, null, 1));
        hashMap3.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", false, 0, null, 1));
        hashMap3.put("song_id", new TableInfo.Column("song_id", "INTEGER", false, 0, null, 1));
        // Three foreign keys, one each to setlists, songs and presets, all NO ACTION for both
        // delete and update.
        HashSet hashSet5 = new HashSet(3);
        // The parent column is _id, the autoincrement key of setlists, not its uuid.
        hashSet5.add(new TableInfo.ForeignKey("setlists", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"setlist_id"}), Arrays.asList(new String[]{"_id"})));
        hashSet5.add(new TableInfo.ForeignKey("songs", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"song_id"}), Arrays.asList(new String[]{"_id"})));
        hashSet5.add(new TableInfo.ForeignKey("presets", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"preset_id"}), Arrays.asList(new String[]{"_id"})));
        HashSet hashSet6 = new HashSet(3);
        hashSet6.add(new TableInfo.Index("index_setlist_presets_preset_id", false, Arrays.asList(new String[]{"preset_id"}), Arrays.asList(new String[]{"ASC"})));
        hashSet6.add(new TableInfo.Index("index_setlist_presets_setlist_id_preset_id", false, Arrays.asList(new String[]{"setlist_id", "preset_id"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        hashSet6.add(new TableInfo.Index("index_setlist_presets_song_id", false, Arrays.asList(new String[]{"song_id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo3 = new TableInfo("setlist_presets", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(db, "setlist_presets");
        if (!tableInfo3.equals(found3)) {
            return new RoomOpenDelegate.ValidationResult(false, "setlist_presets(com.melvario.metronome.persistence.RSetlistPresets).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
        }
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap4.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap4.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet8 = new HashSet(2);
        hashSet8.add(new TableInfo.Index("index_songs_uuid", false, Arrays.asList(new String[]{"uuid"}), Arrays.asList(new String[]{"ASC"})));
        hashSet8.add(new TableInfo.Index("index_songs_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo4 = new TableInfo("songs", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(db, "songs");
        if (!tableInfo4.equals(found4)) {
            return new RoomOpenDelegate.ValidationResult(false, "songs(com.melvario.metronome.persistence.RSong).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
        }
        // song_sections mirrors its SQL: the two references are nullable and bars is required.
        HashMap hashMap5 = new HashMap(4);
        hashMap5.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap5.put("song_id", new TableInfo.Column("song_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("bars", new TableInfo.Column("bars", "INTEGER", true, 0, null, 1));
        HashSet hashSet9 = new HashSet(2);
        hashSet9.add(new TableInfo.ForeignKey("songs", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"song_id"}), Arrays.asList(new String[]{"_id"})));
        hashSet9.add(new TableInfo.ForeignKey("presets", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"preset_id"}), Arrays.asList(new String[]{"_id"})));
        HashSet hashSet10 = new HashSet(2);
        hashSet10.add(new TableInfo.Index("index_song_sections_song_id", false, Arrays.asList(new String[]{"song_id"}), Arrays.asList(new String[]{"ASC"})));
        hashSet10.add(new TableInfo.Index("index_song_sections_preset_id", false, Arrays.asList(new String[]{"preset_id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo5 = new TableInfo("song_sections", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(db, "song_sections");
        if (!tableInfo5.equals(found5)) {
            return new RoomOpenDelegate.ValidationResult(false, "song_sections(com.melvario.metronome.persistence.RSongSection).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5);
        }
        // Capacity 24 matches the twenty-four columns of exercises: _id, accountId, title, six
        // decrease settings, six increase settings, eight mute settings and uuid.
        HashMap hashMap6 = new HashMap(24);
        hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap6.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap6.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap6.put("speedTrainerEnabledDec", new TableInfo.Column("speedTrainerEnabledDec", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerIncrementDec", new TableInfo.Column("speedTrainerIncrementDec", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerBarsDec", new TableInfo.Column("speedTrainerBarsDec", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerSecondsDec", new TableInfo.Column("speedTrainerSecondsDec", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerBarModeDec", new TableInfo.Column("speedTrainerBarModeDec", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerMinBPM", new TableInfo.Column("speedTrainerMinBPM", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerEnabledInc", new TableInfo.Column("speedTrainerEnabledInc", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerIncrementInc", new TableInfo.Column("speedTrainerIncrementInc", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerBarsInc", new TableInfo.Column("speedTrainerBarsInc", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerSecondsInc", new TableInfo.Column("speedTrainerSecondsInc", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerBarModeInc", new TableInfo.Column("speedTrainerBarModeInc", "INTEGER", true, 0, null, 1));
        hashMap6.put("speedTrainerEndBPM", new TableInfo.Column("speedTrainerEndBPM", "INTEGER", true, 0, null, 1));
        hashMap6.put("muteBarsEnabled", new TableInfo.Column("muteBarsEnabled", "INTEGER", true, 0, null, 1));
        hashMap6.put("muteBarsPlay", new TableInfo.Column("muteBarsPlay", "INTEGER", true, 0, null, 1));
        hashMap6.put("muteBarsMute", new TableInfo.Column("muteBarsMute", "INTEGER", true, 0, null, 1));
        hashMap6.put("muteBarsMode", new TableInfo.Column("muteBarsMode", "INTEGER", true, 0, null, 1));
        // muteBarsFrac is REAL in both places. Changing it to INTEGER in only one of them breaks
        // validation.
        hashMap6.put("muteBarsFrac", new TableInfo.Column("muteBarsFrac", "REAL", true, 0, null, 1));
        hashMap6.put("muteBarsFadeIn", new TableInfo.Column("muteBarsFadeIn", "INTEGER", true, 0, null, 1));
        hashMap6.put("muteBeatsFrac", new TableInfo.Column("muteBeatsFrac", "REAL", true, 0, null, 1));
        hashMap6.put("muteBeatsFadeIn", new TableInfo.Column("muteBeatsFadeIn", "INTEGER", true, 0, null, 1));
        hashMap6.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet12 = new HashSet(2);
        hashSet12.add(new TableInfo.Index("index_exercises_uuid", false, Arrays.asList(new String[]{"uuid"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_exercises_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo6 = new TableInfo("exercises", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(db, "exercises");
        if (!tableInfo6.equals(found6)) {
            return new RoomOpenDelegate.ValidationResult(false, "exercises(com.melvario.metronome.persistence.RExercise).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6);
        }
        HashMap hashMap7 = new HashMap(5);
        hashMap7.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap7.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        hashMap7.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap7.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
        hashMap7.put("last_used_time", new TableInfo.Column("last_used_time", "INTEGER", true, 0, null, 1));
        // key_mapping_profiles has no foreign keys or indexes, so both sets stay empty. The live
        // table must report none either.
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("key_mapping_profiles", hashMap7, hashSet13, hashSet14);
        TableInfo found7 = TableInfo.read(db, "key_mapping_profiles");
        if (!tableInfo7.equals(found7)) {
            return new RoomOpenDelegate.ValidationResult(false, "key_mapping_profiles(com.melvario.metronome.persistence.RKeyMappingProfile).\n Expected:\n" + tableInfo7 + "\n Found:\n" + found7);
        }
        HashMap hashMap8 = new HashMap(6);
        hashMap8.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap8.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        hashMap8.put("key_code", new TableInfo.Column("key_code", "INTEGER", true, 0, null, 1));
        hashMap8.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        hashMap8.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
        // Defaults are compared as text, so the SQL DEFAULT 0 must appear here as the string "0".
        hashMap8.put("custom_value", new TableInfo.Column("custom_value", "INTEGER", true, 0, "0", 1));
        HashSet hashSet15 = new HashSet(1);
        // Here the parent column is the profile's _id and the delete action is CASCADE, matching
        // the SQL.
        hashSet15.add(new TableInfo.ForeignKey("key_mapping_profiles", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"profile_id"}), Arrays.asList(new String[]{"_id"})));
        HashSet hashSet16 = new HashSet(2);
        hashSet16.add(new TableInfo.Index("index_key_mappings_profile_id", false, Arrays.asList(new String[]{"profile_id"}), Arrays.asList(new String[]{"ASC"})));
        hashSet16.add(new TableInfo.Index("index_key_mappings_profile_id_key_code_mode", false, Arrays.asList(new String[]{"profile_id", "key_code", "mode"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo8 = new TableInfo("key_mappings", hashMap8, hashSet15, hashSet16);
        TableInfo found8 = TableInfo.read(db, "key_mappings");
        if (!tableInfo8.equals(found8)) {
            return new RoomOpenDelegate.ValidationResult(false, "key_mappings(com.melvario.metronome.persistence.RKeyMapping).\n Expected:\n" + tableInfo8 + "\n Found:\n" + found8);
        }
        HashMap hashMap9 = new HashMap(3);
        hashMap9.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap9.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap9.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        HashSet hashSet17 = new HashSet(1);
        hashSet17.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet18 = new HashSet(2);
        hashSet18.add(new TableInfo.Index("index_library_favourites_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        hashSet18.add(new TableInfo.Index("index_library_favourites_accountId_uuid", false, Arrays.asList(new String[]{"accountId", "uuid"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo9 = new TableInfo("library_favourites", hashMap9, hashSet17, hashSet18);
        TableInfo found9 = TableInfo.read(db, "library_favourites");
        if (!tableInfo9.equals(found9)) {
            return new RoomOpenDelegate.ValidationResult(false, "library_favourites(com.melvario.metronome.persistence.RFavourite).\n Expected:\n" + tableInfo9 + "\n Found:\n" + found9);
        }
        HashMap hashMap10 = new HashMap(4);
        hashMap10.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap10.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        hashMap10.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        hashMap10.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        HashSet hashSet19 = new HashSet(1);
        hashSet19.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet20 = new HashSet(2);
        hashSet20.add(new TableInfo.Index("index_collections_uuid", false, Arrays.asList(new String[]{"uuid"}), Arrays.asList(new String[]{"ASC"})));
        hashSet20.add(new TableInfo.Index("index_collections_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo10 = new TableInfo("collections", hashMap10, hashSet19, hashSet20);
        TableInfo found10 = TableInfo.read(db, "collections");
        if (!tableInfo10.equals(found10)) {
            return new RoomOpenDelegate.ValidationResult(false, "collections(com.melvario.metronome.persistence.RCollection).\n Expected:\n" + tableInfo10 + "\n Found:\n" + found10);
        }
        HashMap hashMap11 = new HashMap(4);
        hashMap11.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap11.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 0, null, 1));
        hashMap11.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, 1));
        hashMap11.put("item_uuid", new TableInfo.Column("item_uuid", "TEXT", true, 0, null, 1));
        HashSet hashSet21 = new HashSet(1);
        hashSet21.add(new TableInfo.ForeignKey("collections", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"collection_id"}), Arrays.asList(new String[]{"_id"})));
        HashSet hashSet22 = new HashSet(2);
        hashSet22.add(new TableInfo.Index("index_collection_items_item_type_item_uuid", false, Arrays.asList(new String[]{"item_type", "item_uuid"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        // true marks this index as unique, matching CREATE UNIQUE INDEX. The other
        // collection_items index stays false.
        hashSet22.add(new TableInfo.Index("index_collection_items_collection_id_item_type_item_uuid", true, Arrays.asList(new String[]{"collection_id", "item_type", "item_uuid"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo11 = new TableInfo("collection_items", hashMap11, hashSet21, hashSet22);
        TableInfo found11 = TableInfo.read(db, "collection_items");
        if (!tableInfo11.equals(found11)) {
            return new RoomOpenDelegate.ValidationResult(false, "collection_items(com.melvario.metronome.persistence.RCollectionItem).\n Expected:\n" + tableInfo11 + "\n Found:\n" + found11);
        }
        HashMap hashMap12 = new HashMap(5);
        hashMap12.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        hashMap12.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, 1));
        hashMap12.put("item_uuid", new TableInfo.Column("item_uuid", "TEXT", true, 0, null, 1));
        hashMap12.put("last_played_at", new TableInfo.Column("last_played_at", "INTEGER", true, 0, null, 1));
        hashMap12.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, 1));
        // play_history has no foreign keys, so this set is left empty.
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(1);
        // The only index on play_history is unique over the item pair.
        hashSet24.add(new TableInfo.Index("index_play_history_item_type_item_uuid", true, Arrays.asList(new String[]{"item_type", "item_uuid"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo12 = new TableInfo("play_history", hashMap12, hashSet23, hashSet24);
        TableInfo found12 = TableInfo.read(db, "play_history");
        if (!tableInfo12.equals(found12)) {
            return new RoomOpenDelegate.ValidationResult(false, "play_history(com.melvario.metronome.persistence.RPlayHistory).\n Expected:\n" + tableInfo12 + "\n Found:\n" + found12);
        }
        HashMap hashMap13 = new HashMap(5);
        // unsynced has a three-column primary key, so tableName, accountId and rowUuid take
        // positions 1, 2 and 3 in the order declared in PRIMARY KEY.
        hashMap13.put("tableName", new TableInfo.Column("tableName", "TEXT", true, 1, null, 1));
        hashMap13.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, null, 1));
        hashMap13.put("rowUuid", new TableInfo.Column("rowUuid", "TEXT", true, 3, null, 1));
        hashMap13.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, 1));
        // serverRevision carries the SQL default 0 as the text "0".
        hashMap13.put("serverRevision", new TableInfo.Column("serverRevision", "INTEGER", true, 0, "0", 1));
        HashSet hashSet25 = new HashSet(1);
        hashSet25.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"accountId"})));
        HashSet hashSet26 = new HashSet(1);
        hashSet26.add(new TableInfo.Index("index_unsynced_accountId", false, Arrays.asList(new String[]{"accountId"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo13 = new TableInfo("unsynced", hashMap13, hashSet25, hashSet26);
        TableInfo found13 = TableInfo.read(db, "unsynced");
        if (!tableInfo13.equals(found13)) {
            return new RoomOpenDelegate.ValidationResult(false, "unsynced(com.melvario.metronome.persistence.UnsyncedEntry).\n Expected:\n" + tableInfo13 + "\n Found:\n" + found13);
        }
        HashMap hashMap14 = new HashMap(6);
        // In users, accountId is NOT NULL and the whole primary key, so its position is 1.
        hashMap14.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, 1));
        hashMap14.put("firebaseId", new TableInfo.Column("firebaseId", "TEXT", false, 0, null, 1));
        hashMap14.put("lastPulledServerVersion", new TableInfo.Column("lastPulledServerVersion", "INTEGER", true, 0, null, 1));
        // Both time columns default to "0", matching DEFAULT 0 in the SQL.
        hashMap14.put("lastPulledTime", new TableInfo.Column("lastPulledTime", "INTEGER", true, 0, "0", 1));
        hashMap14.put("lastSyncAttempt", new TableInfo.Column("lastSyncAttempt", "INTEGER", true, 0, "0", 1));
        // epochId is the one column whose default is 1 rather than 0, written here as "1".
        hashMap14.put("epochId", new TableInfo.Column("epochId", "INTEGER", true, 0, "1", 1));
        // users declares no foreign keys and no indexes, so both sets are empty.
        HashSet hashSet27 = new HashSet(0);
        HashSet hashSet28 = new HashSet(0);
        TableInfo tableInfo14 = new TableInfo("users", hashMap14, hashSet27, hashSet28);
        TableInfo found14 = TableInfo.read(db, "users");
        if (!tableInfo14.equals(found14)) {
            return new RoomOpenDelegate.ValidationResult(false, "users(com.melvario.metronome.persistence.DbUserAccount).\n Expected:\n" + tableInfo14 + "\n Found:\n" + found14);
        }
        // Reached only after all fourteen tables compared equal. A null message marks a valid
        // schema.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
