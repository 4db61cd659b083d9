/*
 * Moves a Room database from older schemas to newer ones by rewriting SQLite tables in place, one
 * numbered step per instance. Each instance stores a step number, and both migrate overloads
 * switch on it, so a step only does work when its case sits in the overload Room calls for that
 * database. Most steps follow the same pattern: create or rename a table, copy rows across with an
 * INSERT ... SELECT or a cursor loop, drop the old table, then rebuild indices and, on the
 * connection path, sync triggers. recreateTable is the shared helper for the cursor-copy form.
 * Step 0 first reads all duplicate presets into a list and only then changes them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Runs one migration step. step picks the case, separately from startVersion and endVersion. Steps
 * 0 to 9 run through migrate on a SupportSQLiteDatabase and steps 10 to 17 through
 * migrate on a SQLiteConnection. Any other step falls through to Migration.
 */
public final class SchemaMigration extends Migration {
    /**
     * Set once in the constructor and never changed; only this value selects the switch case, so
     * two instances with the same version pair but different steps run different SQL.
     */
    public final int step;

    /**
     * startVersion and endVersion go to Migration unchanged while step is stored on its own, so
     * nothing here checks that a step number matches its version pair.
     */
    public SchemaMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    private void ignoreConnection(SQLiteConnection db) {
        // intentionally empty
    }

    /**
     * Renames {@code oldTable} aside, creates it again with {@code createNewTableSql}
     * and copies every row back into it, giving each row a fresh random {@code uuid}.
     */
    public static void recreateTable(SqliteDatabase db, String oldTable, String createNewTableSql) {
        // The current time in milliseconds is appended to the name, so the old presets table
        // becomes presets_old followed by that number, which keeps it apart from a leftover table
        // of the plain name.
        String tempName = oldTable + "_old" + System.currentTimeMillis();
        // Renaming first frees the original name for the new definition while every old row stays
        // readable under the temp name.
        db.execSql("ALTER TABLE " + oldTable + " RENAME TO " + tempName);
        // createNewTableSql has to create a table called oldTable itself, because the rows are
        // inserted back under that name below.
        db.execSql(createNewTableSql);

        TableQuery query = new TableQuery(tempName);
        // Rows are read newest _id first; the _id column travels with the other values into
        // insert, so the order of reading does not decide the new ids.
        query.orderBy = "_id DESC";
        try (Cursor cursor = db.query(query.toSql())) {
            // moveToFirst returns false for an empty table, in which case nothing is copied and
            // the temp table is simply dropped.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ContentValues values = new ContentValues();
                    // Copies every column of the current row into values under its old column
                    // name.
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    // Replaces whatever uuid the old row had, or adds one where the old table had
                    // no uuid column, so every copied row receives its own random value and the
                    // unique uuid columns created by the callers in step 1 accept each insert.
                    values.put("uuid", UUID.randomUUID().toString());
                    db.insert(oldTable, values);
                    // Advancing at the end of the body lets the isAfterLast check stop the loop
                    // right after the last row has been inserted.
                    cursor.moveToNext();
                }
            }
        }
        // Runs after the try-with-resources block has closed the cursor over the temp table.
        db.execSql("DROP TABLE IF EXISTS " + tempName);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDb) {
        // Wraps the support database once so that every case below and recreateTable share the
        // same execSql, rawQuery, query and insert calls.
        SqliteDatabase db = new SqliteDatabase(supportDb);
        switch (step) {
            // Migration 0 resolves presets sharing a uuid: identical copies are merged
            // into the oldest row, differing copies get a new uuid
            case 0:
                // Duplicates are gathered here and changed only after the cursor is closed, so the
                // deletes and uuid updates below never alter presets while the query over presets
                // is still being read.
                ArrayList<DuplicatePreset> duplicates = new ArrayList<>();
                // For each row d, o is the row with the lowest _id among rows sharing its uuid and
                // accountId; IS lets two NULL accountIds match, which = would not, and d._id <>
                // o._id leaves the original itself out. The fourth column is true only when title,
                // bpm, beatPattern, beatsPerBar and clicksPerBeat all agree. Example: rows 3, 7
                // and 9 share a uuid and account, so two results come back, 7 with original 3 and
                // then 9 with original 3.
                try (Cursor cursor0 = db.rawQuery("SELECT d._id, o._id, d.accountId, d.title = o.title AND d.bpm = o.bpm AND d.beatPattern = o.beatPattern AND d.beatsPerBar = o.beatsPerBar AND d.clicksPerBeat = o.clicksPerBeat FROM presets d JOIN presets o ON o.uuid = d.uuid AND o.accountId IS d.accountId WHERE o._id = (SELECT MIN(_id) FROM presets m WHERE m.uuid = d.uuid AND m.accountId IS d.accountId) AND d._id <> o._id ORDER BY d._id")) {
                    while (cursor0.moveToNext()) {
                        long duplicateId = cursor0.getLong(0);
                        long originalId = cursor0.getLong(1);
                        // A NULL accountId stays null rather than becoming a string, because the
                        // null check further down uses it to skip the sync bookkeeping for presets
                        // without an account.
                        String accountId = cursor0.isNull(2) ? null : cursor0.getString(2);
                        boolean identical = cursor0.getInt(3) != 0;
                        duplicates.add(new DuplicatePreset(identical, accountId, duplicateId, originalId));
                    }
                }
                for (DuplicatePreset duplicate : duplicates) {
                    long duplicateId = duplicate.duplicateId;
                    // In the identical case references in the first two REFERENCING_TABLES entries
                    // are moved to the original before the duplicate row is deleted, so those
                    // tables do not point at a removed _id; in the example, preset_id 7 becomes 3
                    // and row 7 is deleted.
                    if (duplicate.identical) {
                        String[] tables = PresetDuplicates.REFERENCING_TABLES;
                        for (int t = 0; t < 2; t++) {
                            db.execSqlWithArgs("UPDATE " + tables[t] + " SET preset_id = ? WHERE preset_id = ?",
                                    new Object[]{duplicate.originalId, duplicateId});
                        }
                        db.execSqlWithArgs("DELETE FROM presets WHERE _id = ?", new Object[]{duplicateId});
                        // Skips the new-uuid path, which is only for copies whose settings differ.
                        continue;
                    }
                    // A differing copy stays as its own preset and only receives a fresh uuid,
                    // which ends the clash with the original; in the example, row 9 keeps _id 9
                    // with a new uuid.
                    String newUuid = UUID.randomUUID().toString();
                    db.execSqlWithArgs("UPDATE presets SET uuid = ? WHERE _id = ?", new Object[]{newUuid, duplicateId});
                    String accountId = duplicate.accountId;
                    if (accountId != null) {
                        // INSERT OR IGNORE adds an unsynced entry for the new uuid unless it would
                        // break a constraint such as an existing entry with the same key; the
                        // UPDATE after it then sets operation to UPDATE and serverRevision to 0
                        // whether that entry was just inserted or already there.
                        db.execSqlWithArgs("INSERT OR IGNORE INTO unsynced (tableName, accountId, rowUuid, operation) VALUES (?, ?, ?, 'UPDATE')",
                                new Object[]{"presets", accountId, newUuid});
                        db.execSqlWithArgs("UPDATE unsynced SET operation = 'UPDATE', serverRevision = 0 WHERE tableName = ? AND accountId = ? AND rowUuid = ?",
                                new Object[]{"presets", accountId, newUuid});
                        // Rows in songs and setlists that reach the duplicate through
                        // song_sections and setlist_presets are handed to PresetDuplicates with
                        // their link table and id column; this runs only for presets that have an
                        // account.
                        PresetDuplicates.updateReferencingRows(db, duplicate, "songs", "song_sections", "song_id");
                        PresetDuplicates.updateReferencingRows(db, duplicate, "setlists", "setlist_presets", "setlist_id");
                    }
                }
                break;
            case 1:
                // presets and setlists are rebuilt through recreateTable, so each existing preset
                // and setlist comes out with a new random uuid in a column declared unique not
                // null.
                recreateTable(db, "presets",
                        "create table presets (_id integer primary key autoincrement, title text not null, bpm float not null, emphasiseFirstBeat boolean not null, muted boolean not null, beatsPerBar integer not null, clicksPerBeat integer not null," +
                                "uuid UUID unique not null " +
                                ");");
                recreateTable(db, "setlists",
                        "create table setlists (_id integer primary key autoincrement," +
                                "uuid UUID unique not null, title text not null); ");
                // The indices use if not exists, so a database that already has them does not make
                // the step fail.
                db.execSql("create index if not exists preset_title_index on presets ( title); ");
                // Both setlist_presets indices are created here even though that table is not
                // rebuilt in this step.
                db.execSql("create index if not exists preset_setlist_1_index on setlist_presets ( preset_id ); ");
                db.execSql("create index if not exists preset_setlist_2_index on setlist_presets ( setlist_id, preset_id ); ");
                break;
            case 2:
                // The same rename, create, copy and drop sequence as recreateTable, done inline
                // because each row must be rewritten and keeps its existing uuid.
                String tempName2 = "presets_old" + System.currentTimeMillis();
                db.execSql("ALTER TABLE presets RENAME TO " + tempName2);
                // Compared with the columns removed from each row below, the new presets table has
                // no emphasiseFirstBeat or muted and gains beatPattern text.
                db.execSql("create table presets (_id integer primary key autoincrement, title text not null, bpm float not null, beatPattern text not null, beatsPerBar integer not null, clicksPerBeat integer not null," +
                        "uuid UUID unique not null " +
                        ");");
                // Each generated pattern has exactly maxBeats characters, one letter per beat.
                final int maxBeats = 20;

                // With emphasis the first beat holds 2 and the other nineteen hold 1; the loop
                // below turns 1 into R and 2 into E, giving E followed by 19 R.
                int[] beatPatternE = new int[maxBeats];
                Arrays.fill(beatPatternE, 1);
                beatPatternE[0] = 2;

                // Without emphasis all twenty beats hold 1, giving a pattern of 20 R.
                int[] beatPattern = new int[maxBeats];
                Arrays.fill(beatPattern, 1);

                TableQuery query2 = new TableQuery(tempName2);
                query2.orderBy = "_id DESC";
                try (Cursor cursor2 = db.query(query2.toSql())) {
                    if (cursor2.moveToFirst()) {
                        while (!cursor2.isAfterLast()) {
                            ContentValues values = new ContentValues();
                            DatabaseUtils.cursorRowToContentValues(cursor2, values);
                            // muted has no column in the new table, so it is removed before the
                            // insert.
                            values.remove("muted");

                            // getAsInteger gives null when the value is missing or cannot be
                            // converted; that case, and any value other than 1, takes the
                            // unemphasised pattern.
                            Integer emphasiseFirstBeat = values.getAsInteger("emphasiseFirstBeat");
                            if (emphasiseFirstBeat != null && emphasiseFirstBeat == 1) {
                                StringBuilder sb = new StringBuilder(maxBeats);
                                for (int j = 0; j < maxBeats; j++) {
                                    // Each beat value maps to one letter: 0 to M, 1 to R, 2 to E.
                                    switch (beatPatternE[j]) {
                                        case 0: sb.append('M'); break;
                                        case 1: sb.append('R'); break;
                                        case 2: sb.append('E'); break;
                                    }
                                }
                                values.put("beatPattern", sb.toString());
                            } else {
                                StringBuilder sb = new StringBuilder(maxBeats);
                                for (int j = 0; j < maxBeats; j++) {
                                    switch (beatPattern[j]) {
                                        case 0: sb.append('M'); break;
                                        case 1: sb.append('R'); break;
                                        case 2: sb.append('E'); break;
                                    }
                                }
                                values.put("beatPattern", sb.toString());
                            }
                            // Removed only after it has been read above, since the new table has
                            // no such column.
                            values.remove("emphasiseFirstBeat");
                            // _id remains in values, so each preset is inserted under its old id
                            // even though rows are read in descending order.
                            db.insert("presets", values);
                            cursor2.moveToNext();
                        }
                    }
                }
                // Dropped after the cursor has been closed by the try-with-resources block.
                db.execSql("DROP TABLE IF EXISTS " + tempName2);
                break;
            // Migration 3 added the exercises table
            case 3:
                // Only creates the table; no rows are copied, so exercises starts empty.
                db.execSql("create table exercises (_id integer primary key autoincrement, title text not null, "
                        + "speedTrainerEnabledDec boolean not null,"
                        + "speedTrainerIncrementDec integer not null,"
                        + "speedTrainerBarsDec integer not null,"
                        + "speedTrainerMinBPM integer not null,"
                        + "speedTrainerEnabledInc boolean not null,"
                        + "speedTrainerIncrementInc integer not null,"
                        + "speedTrainerBarsInc integer not null,"
                        + "speedTrainerEndBPM integer not null,"
                        + "muteBarsEnabled boolean not null,"
                        + "muteBarsPlay integer not null,"
                        + "muteBarsMute integer not null,"
                        + "uuid UUID unique not null "
                        + ");");
                break;
            // Migration 4 added songs and song_sections tables
            case 4:
                db.execSql("create table songs (_id integer primary key autoincrement, title text not null, " +
                        "uuid UUID unique not null );");
                // song_sections is created without a key column of its own; each row links a song
                // to a preset with a bar count.
                db.execSql("create table song_sections (song_id integer, preset_id integer, bars integer not null, " +
                        "FOREIGN KEY(song_id) REFERENCES songs(_id), "+
                        "FOREIGN KEY(preset_id) REFERENCES presets(_id));");
                // ADD COLUMN leaves song_id NULL in every existing setlist_presets row.
                db.execSql("ALTER TABLE setlist_presets ADD COLUMN song_id integer " +
                        "REFERENCES songs(_id)");
                break;
            // Migration 5 copied the Exercise table and added seconds and bar mode columns (all rows assumed BarMode)
            case 5:
                // Timestamped temp name, as in recreateTable, so the rebuilt table can take the
                // name exercises.
                String tempName5 = "exercises_old" + System.currentTimeMillis();
                db.execSql("ALTER TABLE exercises RENAME TO " + tempName5);
                db.execSql("create table exercises (_id integer primary key autoincrement, title text not null, "
                        + "speedTrainerEnabledDec boolean not null,"
                        + "speedTrainerIncrementDec integer not null,"
                        + "speedTrainerBarsDec integer not null,"
                        + "speedTrainerSecondsDec integer not null,"
                        + "speedTrainerBarModeDec boolean not null,"
                        + "speedTrainerMinBPM integer not null,"
                        + "speedTrainerEnabledInc boolean not null,"
                        + "speedTrainerIncrementInc integer not null,"
                        + "speedTrainerBarsInc integer not null,"
                        + "speedTrainerSecondsInc integer not null,"
                        + "speedTrainerBarModeInc boolean not null,"
                        + "speedTrainerEndBPM integer not null,"
                        + "muteBarsEnabled boolean not null,"
                        + "muteBarsPlay integer not null,"
                        + "muteBarsMute integer not null,"
                        + "uuid UUID unique not null "
                        + ");");
                // copy old to new
                TableQuery query5 = new TableQuery(tempName5);
                // Rows are read in descending _id order; _id is part of the copied values, so ids
                // are kept.
                query5.orderBy = "_id DESC";
                try (Cursor cursor5 = db.query(query5.toSql())) {
                    if (cursor5.moveToFirst()) {
                        while (!cursor5.isAfterLast()) {
                            ContentValues values = new ContentValues();
                            DatabaseUtils.cursorRowToContentValues(cursor5, values);
                            // The four new columns are NOT NULL and the old rows lack them, so
                            // each copied row is given 20 for both seconds values and true for
                            // both bar-mode flags.
                            values.put("speedTrainerSecondsDec", 20);
                            values.put("speedTrainerSecondsInc", 20);
                            values.put("speedTrainerBarModeDec", true);
                            values.put("speedTrainerBarModeInc", true);
                            db.insert("exercises", values);
                            cursor5.moveToNext();
                        }
                    }
                }
                db.execSql("DROP TABLE IF EXISTS " + tempName5);
                break;
            // Migration 6 copied the Exercise table again and added mute bars/beats config
            case 6:
                // Same rename, create, copy and drop sequence as step 5, with five more columns.
                String tempName6 = "exercises_old" + System.currentTimeMillis();
                db.execSql("ALTER TABLE exercises RENAME TO " + tempName6);
                db.execSql("create table exercises (_id integer primary key autoincrement, title text not null, "
                        + "speedTrainerEnabledDec boolean not null,"
                        + "speedTrainerIncrementDec integer not null,"
                        + "speedTrainerBarsDec integer not null,"
                        + "speedTrainerSecondsDec integer not null,"
                        + "speedTrainerBarModeDec boolean not null,"
                        + "speedTrainerMinBPM integer not null,"
                        + "speedTrainerEnabledInc boolean not null,"
                        + "speedTrainerIncrementInc integer not null,"
                        + "speedTrainerBarsInc integer not null,"
                        + "speedTrainerSecondsInc integer not null,"
                        + "speedTrainerBarModeInc boolean not null,"
                        + "speedTrainerEndBPM integer not null,"
                        + "muteBarsEnabled boolean not null,"
                        + "muteBarsPlay integer not null,"
                        + "muteBarsMute integer not null,"
                        + "muteBarsMode integer not null,"
                        + "muteBarsFrac real not null,"
                        + "muteBarsFadeIn integer not null,"
                        + "muteBeatsFrac real not null,"
                        + "muteBeatsFadeIn integer not null,"
                        + "uuid UUID unique not null "
                        + ");");
                // copy old to new
                TableQuery query6 = new TableQuery(tempName6);
                query6.orderBy = "_id DESC";
                try (Cursor cursor6 = db.query(query6.toSql())) {
                    if (cursor6.moveToFirst()) {
                        while (!cursor6.isAfterLast()) {
                            ContentValues values = new ContentValues();
                            DatabaseUtils.cursorRowToContentValues(cursor6, values);
                            // Fills the five new NOT NULL columns for each copied exercise: mode
                            // 0, both fractions 0.2 and both fade-ins 0.
                            values.put("muteBarsMode", 0);
                            values.put("muteBarsFrac", 0.2);
                            values.put("muteBarsFadeIn", 0);
                            values.put("muteBeatsFrac", 0.2);
                            values.put("muteBeatsFadeIn", 0);
                            db.insert("exercises", values);
                            cursor6.moveToNext();
                        }
                    }
                }
                // Dropped once the cursor has closed.
                db.execSql("DROP TABLE IF EXISTS " + tempName6);
                break;
            // Migration 7 rebuilt the presets, setlists, setlist_presets, songs, song_sections and exercises tables
            case 7:
                // Fixed old_ names are used here rather than a timestamp, so this step needs no
                // table of those names to exist beforehand.
                db.execSql("ALTER TABLE `presets` RENAME TO `old_presets`");
                // The rebuilt presets declares INTEGER PRIMARY KEY without AUTOINCREMENT and a
                // plain TEXT uuid with no UNIQUE; every preset keeps its _id through the copy.
                db.execSql("CREATE TABLE `presets` (`_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `bpm` REAL NOT NULL, `beatPattern` TEXT NOT NULL, `beatsPerBar` INTEGER NOT NULL, `clicksPerBeat` INTEGER NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                db.execSql("INSERT INTO presets(_id, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid) SELECT _id, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid FROM old_presets");
                db.execSql("DROP TABLE `old_presets`");
                // Index names are shared across the whole schema and an index follows its table
                // through a rename, so these names are dropped before the CREATE INDEX statements,
                // which have no IF NOT EXISTS and would fail on a name still in use.
                db.execSql("DROP INDEX IF EXISTS preset_title_index");
                db.execSql("DROP INDEX IF EXISTS index_setlist_presets_preset_id");
                db.execSql("DROP INDEX IF EXISTS index_setlist_presets_setlist_id_preset_id");
                db.execSql("CREATE INDEX preset_title_index on presets ( title)");
                db.execSql("ALTER TABLE `setlists` RENAME TO `old_setlists`");
                db.execSql("CREATE TABLE `setlists` (`_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                db.execSql("INSERT INTO setlists(_id, uuid, title) SELECT _id, uuid, title FROM old_setlists");
                db.execSql("DROP TABLE `old_setlists`");
                db.execSql("ALTER TABLE `setlist_presets` RENAME TO `old_setlist_presets`");
                db.execSql("CREATE TABLE `setlist_presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlist_id` INTEGER NOT NULL, `preset_id` INTEGER, `song_id` INTEGER, FOREIGN KEY(`setlist_id`) REFERENCES `setlists`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // _id is not copied for setlist_presets, so each row gets a fresh autoincrement
                // id, while setlist_id, preset_id and song_id keep their values.
                db.execSql("INSERT INTO setlist_presets(setlist_id, preset_id, song_id) SELECT setlist_id, preset_id, song_id FROM old_setlist_presets");
                db.execSql("DROP TABLE `old_setlist_presets`");
                // Created only after old_setlist_presets is dropped and the names above are freed.
                db.execSql("CREATE INDEX index_setlist_presets_preset_id on setlist_presets ( preset_id )");
                db.execSql("CREATE INDEX index_setlist_presets_setlist_id_preset_id on setlist_presets ( setlist_id, preset_id )");
                db.execSql("ALTER TABLE `songs` RENAME TO `old_songs`");
                // songs gains AUTOINCREMENT and keeps each _id, which setlist_presets and
                // song_sections point to.
                db.execSql("CREATE TABLE `songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL)");
                db.execSql("INSERT INTO songs(_id, title, uuid) SELECT _id, title, uuid FROM old_songs");
                db.execSql("DROP TABLE `old_songs`");
                db.execSql("ALTER TABLE `song_sections` RENAME TO `old_song_sections`");
                db.execSql("CREATE TABLE `song_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_id` INTEGER, `preset_id` INTEGER, `bars` INTEGER NOT NULL, FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // The old song_sections rows had no _id, so each copied row is numbered fresh by
                // AUTOINCREMENT.
                db.execSql("INSERT INTO song_sections(song_id, preset_id, bars) SELECT  song_id, preset_id, bars FROM old_song_sections");
                db.execSql("DROP TABLE `old_song_sections`");
                // exercises
                db.execSql("ALTER TABLE `exercises` RENAME TO `old_exercises`");
                db.execSql("CREATE TABLE `exercises` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `speedTrainerEnabledDec` INTEGER NOT NULL, `speedTrainerIncrementDec` INTEGER NOT NULL, `speedTrainerBarsDec` INTEGER NOT NULL, `speedTrainerSecondsDec` INTEGER NOT NULL, `speedTrainerBarModeDec` INTEGER NOT NULL, `speedTrainerMinBPM` INTEGER NOT NULL, `speedTrainerEnabledInc` INTEGER NOT NULL, `speedTrainerIncrementInc` INTEGER NOT NULL, `speedTrainerBarsInc` INTEGER NOT NULL, `speedTrainerSecondsInc` INTEGER NOT NULL, `speedTrainerBarModeInc` INTEGER NOT NULL, `speedTrainerEndBPM` INTEGER NOT NULL, `muteBarsEnabled` INTEGER NOT NULL, `muteBarsPlay` INTEGER NOT NULL, `muteBarsMute` INTEGER NOT NULL, `muteBarsMode` INTEGER NOT NULL, `muteBarsFrac` REAL NOT NULL, `muteBarsFadeIn` INTEGER NOT NULL, `muteBeatsFrac` REAL NOT NULL, `muteBeatsFadeIn` INTEGER NOT NULL, `uuid` TEXT NOT NULL)");
                // Every column is named in the same order on both sides of the INSERT ... SELECT,
                // so values line up by position.
                db.execSql("INSERT INTO exercises(_id,title,speedTrainerEnabledDec,speedTrainerIncrementDec,speedTrainerBarsDec,speedTrainerSecondsDec,speedTrainerBarModeDec,speedTrainerMinBPM,speedTrainerEnabledInc,speedTrainerIncrementInc,speedTrainerBarsInc,speedTrainerSecondsInc,speedTrainerBarModeInc,speedTrainerEndBPM,muteBarsEnabled,muteBarsPlay,muteBarsMute,muteBarsMode,muteBarsFrac,muteBarsFadeIn,muteBeatsFrac,muteBeatsFadeIn,uuid) SELECT _id,title,speedTrainerEnabledDec,speedTrainerIncrementDec,speedTrainerBarsDec,speedTrainerSecondsDec,speedTrainerBarModeDec,speedTrainerMinBPM,speedTrainerEnabledInc,speedTrainerIncrementInc,speedTrainerBarsInc,speedTrainerSecondsInc,speedTrainerBarModeInc,speedTrainerEndBPM,muteBarsEnabled,muteBarsPlay,muteBarsMute,muteBarsMode,muteBarsFrac,muteBarsFadeIn,muteBeatsFrac,muteBeatsFadeIn,uuid FROM old_exercises");
                db.execSql("DROP TABLE `old_exercises`");
                break;
            // Migration 8 rebuilt key_mappings, turning the action and mode columns into names via MetronomeDb
            case 8:
                // Here the new table is built beside the old one and swapped in by drop and
                // rename, the reverse of the rename-first rebuilds above.
                db.execSql("CREATE TABLE key_mappings_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profile_id INTEGER NOT NULL, key_code INTEGER NOT NULL, action TEXT NOT NULL, mode TEXT NOT NULL, enabled INTEGER NOT NULL, custom_value INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(profile_id) REFERENCES key_mapping_profiles(_id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
                // action and mode become TEXT by way of MetronomeDb.buildCaseExpression, called
                // with the column name, NONE or NORMAL, and a list of names; _id, profile_id,
                // key_code, enabled and custom_value are copied unchanged.
                db.execSql("INSERT INTO key_mappings_new (_id, profile_id, key_code, action, mode, enabled, custom_value) SELECT _id, profile_id, key_code, " + MetronomeDb.buildCaseExpression("action", "NONE", new String[]{"PLAY_PAUSE", "STOP", "INCREASE_BPM_1", "INCREASE_BPM_5", "INCREASE_BPM_CUSTOM", "DECREASE_BPM_1", "DECREASE_BPM_5", "DECREASE_BPM_CUSTOM", "TAP_TEMPO", "NEXT_SECTION", "PREVIOUS_SECTION", "NEXT_SONG", "PREVIOUS_SONG", "NONE"}) + ", " + MetronomeDb.buildCaseExpression("mode", "NORMAL", new String[]{"NORMAL", "SONG", "SETLIST"}) + ", enabled, custom_value FROM key_mappings");
                db.execSql("DROP TABLE key_mappings");
                // The rename happens only after the old key_mappings is dropped, since the name
                // must be free.
                db.execSql("ALTER TABLE key_mappings_new RENAME TO key_mappings");
                break;
            // Migration 9 added foreign key constraint with CASCADE DELETE to key_mappings table
            case 9:
                // enabled is left out of the new table, and ON DELETE becomes CASCADE, so where
                // foreign keys are enforced, deleting a key_mapping_profiles row also deletes its
                // mappings.
                db.execSql("CREATE TABLE key_mappings_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profile_id INTEGER NOT NULL, key_code INTEGER NOT NULL, action TEXT NOT NULL, mode TEXT NOT NULL, custom_value INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(profile_id) REFERENCES key_mapping_profiles(_id) ON UPDATE NO ACTION ON DELETE CASCADE)");
                db.execSql("INSERT INTO key_mappings_new (_id, profile_id, key_code, action, mode, custom_value) SELECT _id, profile_id, key_code, action, mode, custom_value FROM key_mappings");
                db.execSql("DROP TABLE key_mappings");
                db.execSql("ALTER TABLE key_mappings_new RENAME TO key_mappings");
                // Dropping the old key_mappings also dropped its indices, so these names are free
                // and the plain CREATE INDEX succeeds.
                db.execSql("CREATE INDEX index_key_mappings_profile_id ON key_mappings (profile_id)");
                db.execSql("CREATE INDEX index_key_mappings_profile_id_key_code_mode ON key_mappings (profile_id, key_code, mode)");
                break;
            default:
                // Steps not handled here are left to Migration.
                super.migrate(supportDb);
                break;
        }
    }

    @Override
    public void migrate(SQLiteConnection db) {
        // Steps 10 to 17 pass SQL straight to the connection through SqlExecutor; with no cursor
        // here, every data copy is a single INSERT ... SELECT.
        switch (step) {
            // Migration 10 rebuilt setlist_presets and song_sections together with their indices
            case 10:
                // Built under a _new_ name, filled with explicit _id values, then swapped in by
                // drop and rename, so ids survive and the final table has the original name.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_setlist_presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlist_id` INTEGER NOT NULL, `preset_id` INTEGER, `song_id` INTEGER, FOREIGN KEY(`setlist_id`) REFERENCES `setlists`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                SqlExecutor.execute(db, "INSERT INTO `_new_setlist_presets` (`_id`,`setlist_id`,`preset_id`,`song_id`) SELECT `_id`,`setlist_id`,`preset_id`,`song_id` FROM `setlist_presets`");
                SqlExecutor.execute(db, "DROP TABLE `setlist_presets`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_setlist_presets` RENAME TO `setlist_presets`");
                // IF NOT EXISTS lets these succeed whether or not an index of the same name is
                // present.
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_preset_id` ON `setlist_presets` (`preset_id`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_setlist_id_preset_id` ON `setlist_presets` (`setlist_id`, `preset_id`)");
                // Adds an index on song_id, which the step 7 layout did not have.
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_setlist_presets_song_id` ON `setlist_presets` (`song_id`)");
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_song_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_id` INTEGER, `preset_id` INTEGER, `bars` INTEGER NOT NULL, FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                SqlExecutor.execute(db, "INSERT INTO `_new_song_sections` (`_id`,`song_id`,`preset_id`,`bars`) SELECT `_id`,`song_id`,`preset_id`,`bars` FROM `song_sections`");
                SqlExecutor.execute(db, "DROP TABLE `song_sections`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_song_sections` RENAME TO `song_sections`");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_song_sections_song_id` ON `song_sections` (`song_id`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_song_sections_preset_id` ON `song_sections` (`preset_id`)");
                // Added last, on the tables under their final names; dropping a table in SQLite
                // also drops its triggers, so they have to come after the drop and rename.
                SqlTriggerUtil.createSyncTriggers(db, "setlist_presets");
                SqlTriggerUtil.createSyncTriggers(db, "song_sections");
                break;
            // Migration 11 added key mapping tables and indices
            case 11:
                // key_mapping_profiles is created before key_mappings, whose profile_id foreign
                // key refers to it; action and mode are INTEGER columns here.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `key_mapping_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `last_used_time` INTEGER NOT NULL)");
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `key_mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `key_code` INTEGER NOT NULL, `action` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `key_mapping_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_key_mappings_profile_id` ON `key_mappings` (`profile_id`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_key_mappings_profile_id_key_code_mode` ON `key_mappings` (`profile_id`, `key_code`, `mode`)");
                break;
            // Migration 12 added custom_value to key_mappings
            case 12:
                // SQLite needs a default for a NOT NULL column added by ALTER TABLE; every
                // existing mapping reads 0.
                SqlExecutor.execute(db, "ALTER TABLE `key_mappings` ADD COLUMN `custom_value` INTEGER NOT NULL DEFAULT 0");
                break;
            // Migration 13: add unsynced, revision_counter, users tables;
            // add accountId column to presets/setlists/songs/exercises.
            case 13:
                // The composite primary key allows one entry per table, account and row uuid,
                // which is the key that step 0's INSERT OR IGNORE runs against.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `unsynced` (`tableName` TEXT NOT NULL, `accountId` TEXT NOT NULL, `rowUuid` TEXT NOT NULL, `operation` TEXT NOT NULL, `revision` INTEGER NOT NULL, PRIMARY KEY(`tableName`, `accountId`, `rowUuid`))");
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `revision_counter` (`id` INTEGER NOT NULL, `revision` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // users is keyed by accountId, and the accountId foreign keys of the rebuilt data
                // tables below point at that key.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `users` (`accountId` TEXT NOT NULL, `firebaseId` TEXT, `lastPushedRevision` INTEGER NOT NULL, `lastPushedTime` INTEGER NOT NULL DEFAULT 0, `lastPulledServerVersion` INTEGER NOT NULL, `lastPulledTime` INTEGER NOT NULL DEFAULT 0, `lastSyncAttempt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountId`))");

                // Add accountId column to data tables with FK to users
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `bpm` REAL NOT NULL, `beatPattern` TEXT NOT NULL, `beatsPerBar` INTEGER NOT NULL, `clicksPerBeat` INTEGER NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "INSERT INTO `_new_presets` (`_id`,`title`,`bpm`,`beatPattern`,`beatsPerBar`,`clicksPerBeat`,`uuid`) SELECT `_id`,`title`,`bpm`,`beatPattern`,`beatsPerBar`,`clicksPerBeat`,`uuid` FROM `presets`");
                SqlExecutor.execute(db, "DROP TABLE `presets`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_presets` RENAME TO `presets`");
                // Neither index is unique, so this rebuild does not require uuids to differ.
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_presets_uuid` ON `presets` (`uuid`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_presets_accountId` ON `presets` (`accountId`)");

                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_setlists` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // setlists, songs and exercises go through the same build, copy without accountId,
                // drop and rename sequence as presets.
                SqlExecutor.execute(db, "INSERT INTO `_new_setlists` (`_id`,`uuid`,`title`) SELECT `_id`,`uuid`,`title` FROM `setlists`");
                SqlExecutor.execute(db, "DROP TABLE `setlists`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_setlists` RENAME TO `setlists`");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_setlists_uuid` ON `setlists` (`uuid`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_setlists_accountId` ON `setlists` (`accountId`)");

                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "INSERT INTO `_new_songs` (`_id`,`title`,`uuid`) SELECT `_id`,`title`,`uuid` FROM `songs`");
                SqlExecutor.execute(db, "DROP TABLE `songs`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_songs` RENAME TO `songs`");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_songs_uuid` ON `songs` (`uuid`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_songs_accountId` ON `songs` (`accountId`)");

                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_exercises` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `title` TEXT NOT NULL, `speedTrainerEnabledDec` INTEGER NOT NULL, `speedTrainerIncrementDec` INTEGER NOT NULL, `speedTrainerBarsDec` INTEGER NOT NULL, `speedTrainerSecondsDec` INTEGER NOT NULL, `speedTrainerBarModeDec` INTEGER NOT NULL, `speedTrainerMinBPM` INTEGER NOT NULL, `speedTrainerEnabledInc` INTEGER NOT NULL, `speedTrainerIncrementInc` INTEGER NOT NULL, `speedTrainerBarsInc` INTEGER NOT NULL, `speedTrainerSecondsInc` INTEGER NOT NULL, `speedTrainerBarModeInc` INTEGER NOT NULL, `speedTrainerEndBPM` INTEGER NOT NULL, `muteBarsEnabled` INTEGER NOT NULL, `muteBarsPlay` INTEGER NOT NULL, `muteBarsMute` INTEGER NOT NULL, `muteBarsMode` INTEGER NOT NULL, `muteBarsFrac` REAL NOT NULL, `muteBarsFadeIn` INTEGER NOT NULL, `muteBeatsFrac` REAL NOT NULL, `muteBeatsFadeIn` INTEGER NOT NULL, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "INSERT INTO `_new_exercises` (`_id`,`title`,`speedTrainerEnabledDec`,`speedTrainerIncrementDec`,`speedTrainerBarsDec`,`speedTrainerSecondsDec`,`speedTrainerBarModeDec`,`speedTrainerMinBPM`,`speedTrainerEnabledInc`,`speedTrainerIncrementInc`,`speedTrainerBarsInc`,`speedTrainerSecondsInc`,`speedTrainerBarModeInc`,`speedTrainerEndBPM`,`muteBarsEnabled`,`muteBarsPlay`,`muteBarsMute`,`muteBarsMode`,`muteBarsFrac`,`muteBarsFadeIn`,`muteBeatsFrac`,`muteBeatsFadeIn`,`uuid`) SELECT `_id`,`title`,`speedTrainerEnabledDec`,`speedTrainerIncrementDec`,`speedTrainerBarsDec`,`speedTrainerSecondsDec`,`speedTrainerBarModeDec`,`speedTrainerMinBPM`,`speedTrainerEnabledInc`,`speedTrainerIncrementInc`,`speedTrainerBarsInc`,`speedTrainerSecondsInc`,`speedTrainerBarModeInc`,`speedTrainerEndBPM`,`muteBarsEnabled`,`muteBarsPlay`,`muteBarsMute`,`muteBarsMode`,`muteBarsFrac`,`muteBarsFadeIn`,`muteBeatsFrac`,`muteBeatsFadeIn`,`uuid` FROM `exercises`");
                SqlExecutor.execute(db, "DROP TABLE `exercises`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_exercises` RENAME TO `exercises`");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_exercises_uuid` ON `exercises` (`uuid`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_exercises_accountId` ON `exercises` (`accountId`)");

                // Triggers go on only after all four data tables have been dropped, rebuilt and
                // renamed.
                SqlTriggerUtil.createSyncTriggers(db, "presets");
                SqlTriggerUtil.createSyncTriggers(db, "setlists");
                SqlTriggerUtil.createSyncTriggers(db, "songs");
                SqlTriggerUtil.createSyncTriggers(db, "exercises");
                break;
            // Migration 14 added epochId to users and serverRevision to unsynced
            case 14:
                // Every existing users row reads epochId 1 through the column default.
                SqlExecutor.execute(db, "ALTER TABLE `users` ADD COLUMN `epochId` INTEGER NOT NULL DEFAULT 1");
                // Recreate unsynced to add serverRevision column
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_unsynced` (`tableName` TEXT NOT NULL, `accountId` TEXT NOT NULL, `rowUuid` TEXT NOT NULL, `operation` TEXT NOT NULL, `revision` INTEGER NOT NULL, `serverRevision` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tableName`, `accountId`, `rowUuid`), FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "INSERT INTO `_new_unsynced` (`tableName`,`accountId`,`rowUuid`,`operation`,`revision`) SELECT `tableName`,`accountId`,`rowUuid`,`operation`,`revision` FROM `unsynced`");
                SqlExecutor.execute(db, "DROP TABLE `unsynced`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_unsynced` RENAME TO `unsynced`");
                // Created after the rename; the index name was not used by the old unsynced table.
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_unsynced_accountId` ON `unsynced` (`accountId`)");
                // The same trigger helper used for the data tables is applied to unsynced as well.
                SqlTriggerUtil.createSyncTriggers(db, "unsynced");
                break;
            // Migration 15 has no schema changes
            case 15:
                // Changes nothing, yet returns normally, so the migration still completes for its
                // version pair.
                break;
            // Migration 16 added library_favourites table
            case 16:
                // accountId is nullable and cascades on user delete; the index on accountId and
                // uuid is not unique.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `library_favourites` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `uuid` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_library_favourites_accountId` ON `library_favourites` (`accountId`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_library_favourites_accountId_uuid` ON `library_favourites` (`accountId`, `uuid`)");
                break;
            // Migration 17 added collections, collection_items, and play_history tables
            case 17:
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `collections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_collections_uuid` ON `collections` (`uuid`)");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_collections_accountId` ON `collections` (`accountId`)");
                // Items are linked by item_type and item_uuid rather than by a row id;
                // collection_id uses NO ACTION on delete, unlike the CASCADE on accountId in
                // collections.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `collection_items` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collection_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, FOREIGN KEY(`collection_id`) REFERENCES `collections`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_collection_items_item_type_item_uuid` ON `collection_items` (`item_type`, `item_uuid`)");
                // This unique index stops the same item being added twice to one collection.
                SqlExecutor.execute(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_collection_items_collection_id_item_type_item_uuid` ON `collection_items` (`collection_id`, `item_type`, `item_uuid`)");
                // play_history has no accountId; its unique index below keeps one row per item
                // type and uuid, holding the last play time and a count.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `play_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_type` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `last_played_at` INTEGER NOT NULL, `play_count` INTEGER NOT NULL)");
                SqlExecutor.execute(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_play_history_item_type_item_uuid` ON `play_history` (`item_type`, `item_uuid`)");
                break;
            // Any step outside 10 to 17 on this path, including 0 to 9, is handed to Migration's
            // own implementation.
            default:
                // Steps not handled here are left to Migration.
                super.migrate(db);
                break;
        }
    }
}
