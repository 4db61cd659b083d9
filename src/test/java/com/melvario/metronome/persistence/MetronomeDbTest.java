/*
 * Tests the database file "data" as the program opens it, through AppServiceLocator.getRepository
 * and its secondary MetronomeDb. A reflective reset before and after each test drops the cached
 * repository, so every test opens the file anew. The tests cover creation at version 23 from the
 * presets tab with all tables and sync triggers, what those triggers write to the unsynced table,
 * a hand-built version 13 file migrated with its rows kept, play-history counting, and the presets
 * parsed from the library asset. Two small helpers list sqlite_master names and read one number
 * from a query.
 */
package com.melvario.metronome.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AppServiceLocator;
import unnamed.LibraryDataSource;
import unnamed.MultiTypeHolder;
import unnamed.RequestRecord;

/** The database "data" (MetronomeDb, version 23) as the program builds it: AppServiceLocator.getRepository, MultiTypeHolder kind 5. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeDbTest {

  /**
   * Every table the version 23 schema must have, whether it was created fresh or reached by
   * migration.
   */
  private static final String[] TABLES = {"presets", "setlists", "setlist_presets", "songs", "song_sections",
      "exercises", "key_mapping_profiles", "key_mappings", "library_favourites", "collections", "collection_items",
      "play_history", "unsynced", "users"};

  private final Application app = RuntimeEnvironment.getApplication();

  /** The repository is a process-wide singleton; each test starts as a new process would. */
  @Before
  @After
  public void forgetRepository() throws Exception {
    // repository is a private static field, so it is read and cleared by reflection.
    Field field = AppServiceLocator.class.getDeclaredField("repository");
    field.setAccessible(true);
    MultiTypeHolder repository = (MultiTypeHolder) field.get(null);
    if (repository != null) {
      // The open repository is closed before the field is nulled, so the next getRepository starts
      // a new one against the current file.
      repository.close();
    }
    field.set(null, null);
  }

  private SupportSQLiteDatabase programDb() {
    // Asking for the writable database makes the helper create or migrate the file first, so the
    // version and schema read afterwards are the final ones.
    return ((MetronomeDb) AppServiceLocator.getRepository(app).secondary).getOpenHelper().getWritableDatabase();
  }

  private static Set<String> names(SupportSQLiteDatabase db, String type) {
    Set<String> names = new HashSet<>();
    // sqlite_master lists each table, index, trigger and view with its type; the try block closes
    // the cursor.
    try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = ?", new Object[] {type})) {
      while (c.moveToNext()) {
        names.add(c.getString(0));
      }
    }
    return names;
  }

  private static long count(SupportSQLiteDatabase db, String sql, Object... args) {
    // Returns the first column of the first row as a long. It is used both for COUNT(*) and for
    // single values such as preset_id, serverRevision or play_count, so the query must return a
    // row.
    try (Cursor c = db.query(sql, args)) {
      c.moveToFirst();
      return c.getLong(0);
    }
  }

  private static void assertAllTables(SupportSQLiteDatabase db) {
    Set<String> tables = names(db, "table");
    for (String table : TABLES) {
      // The table name serves as the failure message.
      assertTrue(table, tables.contains(table));
    }
  }

  @Test
  public void freshInstallOpensTheDatabaseFromThePresetsTabAtVersion23() throws Exception {
    File file = app.getDatabasePath("data");
    // No database file exists yet, so the test starts as a fresh install.
    assertFalse(file.exists());
    // Consent is stored first so the main screen starts with it already granted.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    // Polls up to 100 times, running the main looper and then waiting 50 ms, about 5 s in all,
    // because the file may be created off the main thread.
    for (int i = 0; i < 100 && !file.exists(); i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue("the presets tab opened the database", file.exists());

    SupportSQLiteDatabase db = programDb();
    // The version confirms that opening ended at the current schema.
    assertEquals(23, db.getVersion());
    assertAllTables(db);
    Set<String> triggers = names(db, "trigger");
    for (String table : new String[] {"presets", "songs", "setlists", "exercises", "library_favourites", "collections",
        "song_sections", "setlist_presets", "collection_items"}) {
      for (String op : new String[] {"insert", "update", "delete"}) {
        // Triggers are named table_op_trigger: three for each of the nine tables, 27 in all.
        assertTrue(table + " " + op, triggers.contains(table + "_" + op + "_trigger"));
      }
    }
  }

  @Test
  public void syncTriggersRecordChangedAccountRowsOnly() {
    SupportSQLiteDatabase db = programDb();
    // The account must exist in users; presets are tied to it through accountId.
    db.execSQL("INSERT INTO users (accountId, lastPulledServerVersion) VALUES (?, 0)", new Object[] {"acc"});
    String insert = "INSERT INTO presets (accountId, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid) VALUES (?, ?, 120, 'ERRR', 4, 1, ?)";
    // A null accountId makes a local-only preset.
    db.execSQL(insert, new Object[] {null, "local", "u-local"});
    db.execSQL(insert, new Object[] {"acc", "synced", "u-acc"});
    String op = "SELECT COUNT(*) FROM unsynced WHERE tableName = 'presets' AND rowUuid = ? AND operation = ?";
    // The local preset leaves nothing in unsynced.
    assertEquals(0, count(db, "SELECT COUNT(*) FROM unsynced WHERE rowUuid = ?", "u-local"));
    // The account preset's insert is recorded with the operation UPDATE, not INSERT.
    assertEquals(1, count(db, op, "u-acc", "UPDATE"));

    // A row the server has seen (serverRevision set) is marked for upload again when it changes.
    db.execSQL("UPDATE unsynced SET serverRevision = 7");
    db.execSQL("UPDATE presets SET bpm = 90 WHERE uuid = ?", new Object[] {"u-acc"});
    // Here count reads the value itself: the update reset serverRevision to 0.
    assertEquals(0, count(db, "SELECT serverRevision FROM unsynced WHERE rowUuid = ?", "u-acc"));

    // A section change marks its song, not the section.
    db.execSQL("INSERT INTO songs (accountId, title, uuid) VALUES (?, 'song', 's-acc')", new Object[] {"acc"});
    // Cleared so the counts below show only what the section insert wrote.
    db.execSQL("DELETE FROM unsynced");
    // The cross join pairs each song with the one preset whose uuid is u-acc. Only one song
    // exists, so exactly one section row is inserted.
    db.execSQL("INSERT INTO song_sections (song_id, preset_id, bars) SELECT s._id, p._id, 4 FROM songs s, presets p WHERE p.uuid = ?", new Object[] {"u-acc"});
    assertEquals(1, count(db, "SELECT COUNT(*) FROM unsynced WHERE tableName = 'songs' AND rowUuid = 's-acc' AND operation = 'UPDATE'"));
    // One row in total, so neither the section nor the preset it names was marked.
    assertEquals(1, count(db, "SELECT COUNT(*) FROM unsynced"));

    // The sections are removed first so that no row still refers to the preset being deleted.
    db.execSQL("DELETE FROM song_sections");
    db.execSQL("DELETE FROM presets WHERE uuid = ?", new Object[] {"u-acc"});
    // The delete is recorded with the operation DELETE under the preset's uuid.
    assertEquals(1, count(db, op, "u-acc", "DELETE"));
  }

  /** A version 13 file in the layout migration steps 10->11 .. 12->13 leave, with rows in it. */
  @Test
  public void aVersion13DatabaseMigratesTo23AndKeepsItsRows() {
    // The file is written with the platform's SQLiteDatabase before the program opens it.
    File file = app.getDatabasePath("data");
    file.getParentFile().mkdirs();
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
    // A shared suffix for the foreign key clauses of the setlist and section tables.
    String noAction = " ON UPDATE NO ACTION ON DELETE NO ACTION ";
    old.execSQL("CREATE TABLE `presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `bpm` REAL NOT NULL, `beatPattern` TEXT NOT NULL, `beatsPerBar` INTEGER NOT NULL, `clicksPerBeat` INTEGER NOT NULL, `uuid` TEXT NOT NULL)");
    old.execSQL("CREATE TABLE `setlists` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `title` TEXT NOT NULL)");
    old.execSQL("CREATE TABLE `songs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `uuid` TEXT NOT NULL)");
    StringBuilder exercises = new StringBuilder("CREATE TABLE `exercises` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL");
    for (String column : new String[] {"speedTrainerEnabledDec", "speedTrainerIncrementDec", "speedTrainerBarsDec", "speedTrainerSecondsDec",
        "speedTrainerBarModeDec", "speedTrainerMinBPM", "speedTrainerEnabledInc", "speedTrainerIncrementInc", "speedTrainerBarsInc",
        "speedTrainerSecondsInc", "speedTrainerBarModeInc", "speedTrainerEndBPM", "muteBarsEnabled", "muteBarsPlay", "muteBarsMute",
        "muteBarsMode", "muteBarsFrac", "muteBarsFadeIn", "muteBeatsFrac", "muteBeatsFadeIn"}) {
      // Columns ending in Frac are REAL and the rest INTEGER, all NOT NULL; uuid closes the table.
      exercises.append(", `").append(column).append("` ").append(column.endsWith("Frac") ? "REAL" : "INTEGER").append(" NOT NULL");
    }
    old.execSQL(exercises.append(", `uuid` TEXT NOT NULL)").toString());
    old.execSQL("CREATE TABLE `setlist_presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlist_id` INTEGER NOT NULL, `preset_id` INTEGER, `song_id` INTEGER, FOREIGN KEY(`setlist_id`) REFERENCES `setlists`(`_id`)" + noAction + ", FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`)" + noAction + ", FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`)" + noAction + ")");
    old.execSQL("CREATE INDEX `index_setlist_presets_preset_id` ON `setlist_presets` (`preset_id`)");
    old.execSQL("CREATE INDEX `index_setlist_presets_setlist_id_preset_id` ON `setlist_presets` (`setlist_id`, `preset_id`)");
    old.execSQL("CREATE INDEX `index_setlist_presets_song_id` ON `setlist_presets` (`song_id`)");
    old.execSQL("CREATE TABLE `song_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_id` INTEGER, `preset_id` INTEGER, `bars` INTEGER NOT NULL, FOREIGN KEY(`song_id`) REFERENCES `songs`(`_id`)" + noAction + ", FOREIGN KEY(`preset_id`) REFERENCES `presets`(`_id`)" + noAction + ")");
    old.execSQL("CREATE INDEX `index_song_sections_song_id` ON `song_sections` (`song_id`)");
    old.execSQL("CREATE INDEX `index_song_sections_preset_id` ON `song_sections` (`preset_id`)");
    old.execSQL("CREATE TABLE `key_mapping_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `last_used_time` INTEGER NOT NULL)");
    old.execSQL("CREATE TABLE `key_mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `key_code` INTEGER NOT NULL, `action` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `custom_value` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`profile_id`) REFERENCES `key_mapping_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    old.execSQL("CREATE INDEX `index_key_mappings_profile_id` ON `key_mappings` (`profile_id`)");
    old.execSQL("CREATE INDEX `index_key_mappings_profile_id_key_code_mode` ON `key_mappings` (`profile_id`, `key_code`, `mode`)");
    // Two identical copies of one preset (step 22->23 merges them), a setlist holding the second copy, and a key
    // mapping stored by ordinals (action 1 = STOP, mode 2 = SETLIST; step 13->14 stores names).
    String preset = "INSERT INTO presets (_id, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid) VALUES (?, 'Waltz', 90, 'ERR', 3, 1, 'dup')";
    // Rows 1 and 2 match in every column, including the uuid 'dup'.
    old.execSQL(preset, new Object[] {1});
    old.execSQL(preset, new Object[] {2});
    old.execSQL("INSERT INTO setlists (_id, uuid, title) VALUES (1, 'sl', 'Gig')");
    // The setlist holds the second copy.
    old.execSQL("INSERT INTO setlist_presets (setlist_id, preset_id) VALUES (1, 2)");
    old.execSQL("INSERT INTO key_mapping_profiles (_id, uuid, name, created_time, last_used_time) VALUES (1, 'kp', 'Pedal', 0, 0)");
    old.execSQL("INSERT INTO key_mappings (profile_id, key_code, action, mode, enabled, custom_value) VALUES (1, 62, 1, 2, 1, 5)");
    // Version 13 is written into the file, so the program's open runs every step from 13 to 23.
    old.setVersion(13);
    // Closed so that the program is the only one with the file open.
    old.close();

    SupportSQLiteDatabase db = programDb();
    assertEquals(23, db.getVersion());
    assertAllTables(db);
    assertTrue(names(db, "trigger").contains("presets_update_trigger"));
    // One of the two rows remains. Its accountId, a column the version 13 table lacks, is null.
    assertEquals(1, count(db, "SELECT COUNT(*) FROM presets WHERE uuid = 'dup' AND accountId IS NULL"));
    // Here count reads preset_id itself: the setlist now points at row 1, the copy that was kept.
    assertEquals(1, count(db, "SELECT preset_id FROM setlist_presets"));
    assertEquals(1, count(db, "SELECT COUNT(*) FROM setlists WHERE title = 'Gig'"));
    // The ordinals 1 and 2 became the names STOP and SETLIST, and custom_value is still 5.
    assertEquals(1, count(db, "SELECT COUNT(*) FROM key_mappings WHERE action = 'STOP' AND mode = 'SETLIST' AND custom_value = 5"));
  }

  /** Play history keeps one row per item; a repeated play counts up (MultiTypeHolder.recordUsage, run off the main thread as HistoryTask runs it). */
  @Test
  public void repeatedPlaysCountUpInOneHistoryRow() throws Exception {
    final MetronomeDb metronomeDb = (MetronomeDb) AppServiceLocator.getRepository(app).secondary;
    // recordUsage is called on a worker thread, as HistoryTask calls it. join waits for both calls
    // to finish before the counts are read.
    Thread worker = new Thread(() -> {
      for (int i = 0; i < 2; i++) {
        MultiTypeHolder.recordUsage(metronomeDb.getSongDao(), "song", "b5ba4517-848c-4324-99ca-6ab3c1b09d26");
      }
    });
    worker.start();
    worker.join();
    SupportSQLiteDatabase db = programDb();
    // Two plays of the same type and uuid share one row.
    assertEquals(1, count(db, "SELECT COUNT(*) FROM play_history"));
    assertEquals(2, count(db, "SELECT play_count FROM play_history WHERE item_type = ? AND item_uuid = ?", "song", "b5ba4517-848c-4324-99ca-6ab3c1b09d26"));
  }

  /** The library picker's built-in presets: assets/library.bin as MiscUtils.readPresetList parses it. */
  @Test
  public void theLibraryAssetHoldsPresetsWithFixedIds() {
    List<RequestRecord> library = LibraryDataSource.loadLibrary(app);
    // The asset holds eight presets.
    assertEquals(8, library.size());
    RequestRecord first = library.get(0);
    // key and payload.name are separate strings, Basic and 4/4.
    assertEquals("Basic", first.key);
    assertEquals("4/4", first.payload.name);
    // The uuid is stored in the asset, so the same id comes back on every load.
    assertEquals("8d6ed346-9791-4db3-bec0-1a33d2e8ff83", first.payload.uuid);
    assertEquals(120f, first.payload.bpm, 0f);
    assertEquals(4, first.payload.beatsPerBar);
    // The fourth entry plays three clicks per beat.
    assertEquals(3, library.get(3).payload.clicksPerBeat);
  }
}
