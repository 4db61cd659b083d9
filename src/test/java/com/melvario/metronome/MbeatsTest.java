/*
 * Robolectric tests that export presets, setlists and songs to .mbeats files and import them back,
 * plus the failure, version-warning, internal-database and sort cases. Each test starts the main
 * screen, gets the repository from AppServiceLocator, empties the library tables with clearLibrary
 * and seeds rows. It then drives ExportActivity, reads the shared file through the content
 * resolver and reopens it on ImportActivity the way a VIEW intent would. Saves, exports and
 * imports finish later than the call that starts them, so every step waits with await before the
 * next one reads the screen or the database.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.melvario.metronomepro.activities.ExportActivity;
import com.melvario.metronomepro.activities.ImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Presets and setlists exported as .mbeats from the side bar's export screen, and imported
 * from the file Android hands the import screen. Own sandbox (see LibraryTest).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronomepro"})
public class MbeatsTest {

  // One application object serves the whole test: it supplies the content resolver, the package
  // manager, the string resources and the repository lookup.
  private final Application app = RuntimeEnvironment.getApplication();

  // Polls up to 500 times with 20 ms sleeps, about ten seconds in all, calling idle() between
  // checks. It returns quietly when time runs out, so a test that needs the condition must assert
  // it afterwards, as the import steps do with R.id.done.
  private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  private static void clearLibrary(androidx.sqlite.db.SupportSQLiteDatabase db) {
    // Link tables come before the tables their rows point to (setlist_presets before setlists,
    // song_sections before songs), and presets come last because collection items and sections
    // refer to them.
    for (String table : new String[] {"setlist_presets", "setlists", "collection_items", "collections", "song_sections", "songs", "presets"}) {
      db.execSQL("DELETE FROM " + table);
    }
  }

  // Runs a single-value query on the repository's readable database. For example, COUNT(*) yields
  // one row, and its first column is returned; a query with no row gives 0.
  private int count(String sql) {
    try (android.database.Cursor c = ((com.melvario.metronome.persistence.MetronomeDb) unnamed.AppServiceLocator.getRepository(app).secondary)
        .getOpenHelper().getReadableDatabase().query(sql)) {
      return c.moveToFirst() ? c.getInt(0) : 0;
    }
  }

  // Reads the URI through the app's own content resolver, so the export provider's file is read
  // the way a receiving app would read it. The copy uses 8192-byte chunks and stops when read
  // returns -1.
  private byte[] read(Uri uri) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = app.getContentResolver().openInputStream(uri)) {
      byte[] b = new byte[8192];
      for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
    }
    return out.toByteArray();
  }

  @Test
  public void presetsExportToMbeatsAndImportBack() throws Exception {
    // The main screen is started first because the side bar's export entry lives on it.
    MetronomeBeatsActivity main = startMainScreen(app);
    unnamed.MultiTypeHolder repo = unnamed.AppServiceLocator.getRepository(app);
    androidx.sqlite.db.SupportSQLiteDatabase db =
        ((com.melvario.metronome.persistence.MetronomeDb) repo.secondary).getOpenHelper().getWritableDatabase();
    // The database is shared by the tests of this class: the library starts empty here.
    clearLibrary(db);
    repo.savePreset(unnamed.Preset.create("Waltz", 96f, "", 3, 1), null);
    repo.savePreset(unnamed.Preset.create("March", 120f, "", 4, 1), null);
    // The saves are not done when savePreset returns, so the test polls until both titles are in
    // the table.
    await(() -> count("SELECT COUNT(*) FROM presets WHERE title IN ('Waltz', 'March')") == 2);
    // A collection (setlist) holding both, as the library's "add to collection" stores it.
    db.beginTransaction();
    // The collection's fixed uuid is what the second statement uses to find it again.
    db.execSQL("INSERT INTO collections (accountId, uuid, name) VALUES (NULL, '5f0c2a9e-1b7d-4c1e-9d6a-3e2f8b7c6d5a', 'Gig')");
    // The INSERT … SELECT adds one item per matching preset, so two rows are linked by the
    // preset's uuid and not its _id.
    db.execSQL("INSERT INTO collection_items (collection_id, item_type, item_uuid) SELECT c._id, 'preset', p.uuid"
        + " FROM collections c, presets p WHERE c.uuid = '5f0c2a9e-1b7d-4c1e-9d6a-3e2f8b7c6d5a' AND p.title IN ('Waltz', 'March')");
    // Without setTransactionSuccessful, endTransaction would roll back both inserts.
    db.setTransactionSuccessful();
    db.endTransaction();
    // Side bar: Export opens the export screen; "Export all" writes the file and offers it to share.
    NavigationView side = main.findViewById(R.id.nav_view);
    // performIdentifierAction returns true only when the menu item was handled.
    assertTrue(side.getMenu().performIdentifierAction(R.id.menu_export, 0));
    // Robolectric records the started intent without launching anything, so the test builds the
    // export screen from that same intent.
    Intent open = Shadows.shadowOf(main).getNextStartedActivity();
    ExportActivity export = Robolectric.buildActivity(ExportActivity.class, open).setup().get();
    idle();
    await(() -> texts(export.getWindow().getDecorView(), new ArrayList<String>()).contains("March"));
    // Its collections page names the collection.
    androidx.recyclerview.widget.RecyclerView sets = find(export.adapters[3].page, androidx.recyclerview.widget.RecyclerView.class);
    sets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    sets.layout(0, 0, 1080, 4000);
    // An exact list: the page shows the collection's name only, not its presets.
    assertEquals(java.util.Arrays.asList("Gig"), texts(sets, new ArrayList<String>()));
    export.findViewById(R.id.export_all).performClick();
    // peek waits without using up the intent; getNextStartedActivity then takes it.
    await(() -> Shadows.shadowOf(export).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(export).getNextStartedActivity();
    // The started intent is a chooser; the ACTION_SEND it offers is carried in EXTRA_INTENT, and
    // the file URI is in that intent's EXTRA_STREAM.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
    String json = new String(read(file), "UTF-8");
    assertTrue(json, json.contains("\"name\":\"Gig\""));
    // A fresh install: none of them on the device.
    clearLibrary(db);
    // Opened from another app: Android finds the import screen for the file and starts it.
    ImportActivity screen = open(file);
    View root = screen.getWindow().getDecorView();
    await(() -> root.findViewById(R.id.import_details).getVisibility() == View.VISIBLE);
    androidx.recyclerview.widget.RecyclerView rows = root.findViewById(android.R.id.list);
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 4000);
    List<String> listed = texts(rows, new ArrayList<String>());
    // The import list shows both presets and the collection by name.
    assertTrue(listed.toString(), listed.containsAll(java.util.Arrays.asList("Waltz", "March", "Gig")));
    root.findViewById(R.id.importBtn).performClick();
    await(() -> root.findViewById(R.id.done).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, root.findViewById(R.id.done).getVisibility());
    // The database holds both presets with their tempo and meter, and the setlist with both.
    List<String> stored = new ArrayList<String>();
    // Sorting by title fixes the order, and float concatenation prints 120f as "120.0".
    try (android.database.Cursor c = db.query("SELECT title, bpm, beatsPerBar FROM presets WHERE title IN ('Waltz', 'March') ORDER BY title")) {
      while (c.moveToNext()) stored.add(c.getString(0) + " " + c.getFloat(1) + " " + c.getInt(2));
    }
    assertEquals(java.util.Arrays.asList("March 120.0 4", "Waltz 96.0 3"), stored);
    // The exported collection comes back as a setlist. Grouping the setlist_presets rows per
    // setlist gives one row, Gig with 2.
    try (android.database.Cursor c = db.query("SELECT s.title, COUNT(p._id) FROM setlists s JOIN setlist_presets p ON p.setlist_id = s._id GROUP BY s._id")) {
      assertTrue(c.moveToFirst());
      assertEquals("Gig", c.getString(0));
      assertEquals(2, c.getInt(1));
    }
    // The same file again: the presets are offered and update their rows (matched by uuid, no second
    // "Waltz"); the setlist, found by its uuid and unchanged, is not offered.
    View again = open(file).getWindow().getDecorView();
    await(() -> again.findViewById(R.id.import_details).getVisibility() == View.VISIBLE);
    androidx.recyclerview.widget.RecyclerView rows2 = again.findViewById(android.R.id.list);
    rows2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows2.layout(0, 0, 1080, 4000);
    List<String> offered = texts(rows2, new ArrayList<String>());
    // Exactly two rows, so the unchanged setlist is not among them.
    assertEquals(offered.toString(), 2, offered.size());
    assertTrue(offered.toString(), offered.containsAll(java.util.Arrays.asList("Waltz", "March")));
    again.findViewById(R.id.importBtn).performClick();
    await(() -> again.findViewById(R.id.done).getVisibility() == View.VISIBLE);
    // Still two presets and one setlist after the second import.
    assertEquals(2, count("SELECT COUNT(*) FROM presets WHERE title IN ('Waltz', 'March')"));
    assertEquals(1, count("SELECT COUNT(*) FROM setlists"));
  }

  @Test
  public void selectedSongExportsWithItsSectionsAndImportsBack() throws Exception {
    startMainScreen(app);
    unnamed.MultiTypeHolder repo = unnamed.AppServiceLocator.getRepository(app);
    androidx.sqlite.db.SupportSQLiteDatabase db =
        ((com.melvario.metronome.persistence.MetronomeDb) repo.secondary).getOpenHelper().getWritableDatabase();
    clearLibrary(db);
    unnamed.SongData song = new unnamed.SongData(0, null, "Tune");
    song.addEntry(new unnamed.SongSection(SongTest.savePreset(app, "Verse", 120f, 2), 2));
    song.addEntry(new unnamed.SongSection(SongTest.savePreset(app, "Chorus", 100f, 3), 1));
    song.withSections = true;
    repo.saveSong(song);
    await(() -> song.id != 0);
    // The export screen's songs page: tick "Tune", then "Export selected".
    ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
    // adapters[0] is the songs page.
    View songs = export.adapters[0].page;
    await(() -> findText(songs, "Tune") != null);
    clickRow(songs, "Tune");
    export.findViewById(R.id.export_selected).performClick();
    await(() -> Shadows.shadowOf(export).peekNextStartedActivity() != null);
    // Unwraps the chooser's EXTRA_INTENT, then takes that intent's EXTRA_STREAM.
    Uri file = Shadows.shadowOf(export).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    // A fresh install imports it: the song with its sections, each playing its preset.
    clearLibrary(db);
    View root = open(file).getWindow().getDecorView();
    await(() -> root.findViewById(R.id.import_details).getVisibility() == View.VISIBLE);
    root.findViewById(R.id.importBtn).performClick();
    await(() -> root.findViewById(R.id.done).getVisibility() == View.VISIBLE);
    List<String> sections = new ArrayList<String>();
    // Ordering by ss._id keeps the order the sections were added, so Verse comes before Chorus.
    try (android.database.Cursor c = db.query("SELECT p.title, p.bpm, p.beatsPerBar, ss.bars FROM songs s JOIN song_sections ss ON ss.song_id = s._id"
        + " JOIN presets p ON p._id = ss.preset_id WHERE s.title = 'Tune' ORDER BY ss._id")) {
      while (c.moveToNext()) sections.add(c.getString(0) + " " + c.getFloat(1) + " " + c.getInt(2) + " x" + c.getInt(3));
    }
    assertEquals(java.util.Arrays.asList("Verse 120.0 2 x2", "Chorus 100.0 3 x1"), sections);
  }

  @Test
  // A sandbox of its own, as a fresh process: the repository builds the combined presets and songs
  // the recent tab reads once per process, on the application of the test that first asks.
  @org.robolectric.annotation.Config(instrumentedPackages = {"com.melvario.metronome.recent"})
  public void recentTabListsThePlayedPresetAndSongAndExportsTheSong() throws Exception {
    startMainScreen(app);
    unnamed.MultiTypeHolder repo = unnamed.AppServiceLocator.getRepository(app);
    // The repository is fetched on this test's own application, since the config above gives it a
    // fresh process.
    clearLibrary(((com.melvario.metronome.persistence.MetronomeDb) repo.secondary).getOpenHelper().getWritableDatabase());
    unnamed.Preset verse = SongTest.savePreset(app, "Verse", 120f, 2);
    unnamed.SongData song = new unnamed.SongData(0, null, "Tune");
    song.addEntry(new unnamed.SongSection(verse, 2));
    song.withSections = true;
    repo.saveSong(song);
    await(() -> song.id != 0);
    // The preset played (its play history row, written as the app writes a play: no screen writes
    // one for a preset), then the song opened on the song playback screen.
    Thread play = new Thread(() -> unnamed.MultiTypeHolder.recordUsage(((com.melvario.metronome.persistence.MetronomeDb) repo.secondary).getSongDao(), "preset", verse.uuid));
    play.start();
    play.join();
    // Opening the playback screen with song_uuid is what marks the song as played.
    Robolectric.buildActivity(com.melvario.metronomepro.activities.SongPlaybackActivity.class,
        new Intent(app, com.melvario.metronomepro.activities.SongPlaybackActivity.class).putExtra("song_uuid", song.uuid)).setup();
    // The export screen's recent tab names both; tick the song, "Export selected".
    ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
    // adapters[2] is the recent page. Its adapter count is polled because the rows arrive after
    // setup.
    androidx.recyclerview.widget.RecyclerView recent = find(export.adapters[2].page, androidx.recyclerview.widget.RecyclerView.class);
    await(() -> recent.getAdapter().getItemCount() == 2);
    recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    recent.layout(0, 0, 1080, 4000);
    // The song, played after the preset, is listed first.
    assertEquals(java.util.Arrays.asList("Tune", "Verse"), texts(recent, new ArrayList<String>()));
    clickRow(recent, "Tune");
    export.findViewById(R.id.export_selected).performClick();
    await(() -> Shadows.shadowOf(export).peekNextStartedActivity() != null);
    String json = new String(read(Shadows.shadowOf(export).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM)), "UTF-8");
    // The song must be exported with a non-empty sections array that names its preset.
    assertTrue(json, json.contains("\"name\":\"Tune\"") && json.contains("\"sections\":[{") && json.contains("Verse"));
  }

  /** The import screen as Android starts it for a VIEW of the file (resolved from the manifest). */
  private ImportActivity open(Uri file) {
    // The MIME type comes from the provider's getType, so resolveActivity matches the manifest's
    // filter the way a real VIEW would. The read grant mirrors what a sending app adds.
    Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(file, app.getContentResolver().getType(file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
    // Fails unless the manifest routes this VIEW to ImportActivity.
    assertEquals(ImportActivity.class.getName(), target.activityInfo.name);
    ImportActivity screen = Robolectric.buildActivity(ImportActivity.class, view).setup().get();
    idle();
    return screen;
  }

  /** The import screen opened on a file of the export provider that holds text. */
  private View openFileHolding(String name, String text) throws Exception {
    startMainScreen(app);
    // Writes the given text under the export provider with this file name, so the import reads
    // exactly these bytes.
    com.melvario.metronomepro.ExportFileProvider.writeExportFile(app, name, out -> out.write(text.getBytes("UTF-8")));
    // Builds the content URI from the provider authority string and the file name.
    return open(Uri.parse("content://" + app.getString(R.string.exportProviderAuthority) + "/" + name)).getWindow().getDecorView();
  }

  @Test
  public void fileThatIsNoMbeatsShowsTheError() throws Exception {
    // The name ends in .mbeats but the content is HTML, so the import has to fail on the content
    // itself.
    View root = openFileHolding("notes.mbeats", "<html>not an export</html>");
    await(() -> root.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    assertEquals(app.getString(R.string.import_failed), ((TextView) root.findViewById(R.id.empty_text)).getText().toString());
    // On failure the error text shows and the details stay hidden.
    assertEquals(View.GONE, root.findViewById(R.id.import_details).getVisibility());
  }

  @Test
  public void fileOfANewerVersionWarnsBeforeImport() throws Exception {
    // A minimal array whose only field is format_version 4. It still reaches the details view, and
    // the screen adds the newer-version warning.
    View root = openFileHolding("newer.mbeats", "[{\"format_version\":4}]");
    await(() -> root.findViewById(R.id.import_details).getVisibility() == View.VISIBLE);
    assertNotNull(findText(root, app.getString(R.string.newer_version_import_warning)));
  }

  @Test
  public void internalDatabaseExportSharesACopyOfTheDatabase() throws Exception {
    startMainScreen(app);
    unnamed.AppServiceLocator.getRepository(app).savePreset(unnamed.Preset.create("Kept", 77f, "", 5, 1), null);
    // Polls until the row is in the live database; the copy made later is checked for it.
    await(() -> count("SELECT COUNT(*) FROM presets WHERE title = 'Kept'") == 1);
    com.melvario.metronomepro.activities.InternalDatabaseExportActivity screen =
        Robolectric.buildActivity(com.melvario.metronomepro.activities.InternalDatabaseExportActivity.class).setup().get();
    screen.findViewById(R.id.export_internal).performClick();
    await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
    Intent send = Shadows.shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The shared file is the internal database copy, named mbeats_internal.db.
    assertEquals("mbeats_internal.db", file.getLastPathSegment());
    // SQLiteDatabase.openDatabase needs a file path, so the shared bytes are first written into
    // the cache directory.
    java.io.File copy = new java.io.File(app.getCacheDir(), "copy.db");
    java.nio.file.Files.write(copy.toPath(), read(file));
    try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(copy.getPath(), null, 0);
         android.database.Cursor c = db.rawQuery("SELECT bpm, beatsPerBar FROM presets WHERE title = 'Kept'", null)) {
      assertTrue(c.moveToFirst());
      assertEquals(77f, c.getFloat(0), 0f);
      assertEquals(5, c.getInt(1));
    }
    // The screen finishes itself once it has offered the file.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void exportScreenSortsByDateFromItsMenu() throws Exception {
    startMainScreen(app);
    unnamed.MultiTypeHolder repo = unnamed.AppServiceLocator.getRepository(app);
    clearLibrary(((com.melvario.metronome.persistence.MetronomeDb) repo.secondary).getOpenHelper().getWritableDatabase());
    repo.savePreset(unnamed.Preset.create("Alpha", 96f, "", 3, 1), null);
    // Waiting for Alpha before saving Bravo makes Bravo the newer preset.
    await(() -> count("SELECT COUNT(*) FROM presets") == 1);
    repo.savePreset(unnamed.Preset.create("Bravo", 120f, "", 4, 1), null);
    ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
    // adapters[1] is the presets page.
    View presets = export.adapters[1].page;
    await(() -> texts(presets, new ArrayList<String>()).contains("Bravo"));
    // The default order lists Alpha before Bravo.
    assertEquals(java.util.Arrays.asList("Alpha", "Bravo"), texts(presets, new ArrayList<String>()));
    // Menu: sort order, "By date": newest first.
    Shadows.shadowOf(export).clickMenuItem(R.id.menu_sort_order);
    android.widget.ListView orders = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
    // Position 1 in the dialog's list is "By date". getView supplies the row view that
    // performItemClick expects.
    orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 1);
    idle();
    // Newest first reverses the default order.
    assertEquals(java.util.Arrays.asList("Bravo", "Alpha"), texts(presets, new ArrayList<String>()));
  }
}
