package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melvario.metronomepro.export.ExportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import unnamed.BeatEditorFragment;

/**
 * Audio export: the metronome tab's save menu, "Export audio", the export options, the
 * export service Android starts. Robolectric's MediaCodec has no AAC encoder: its codec hands the
 * queued input on unchanged, and its MediaMuxer writes the samples it gets into the file, so the
 * file holds exactly the PCM that reached the encoder's input. Own sandbox (see LibraryTest).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronomepro.export"})
public class ExportAudioTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Stands in for the device's media store: each inserted entry is a file of the app's cache. */
  public static class MediaStoreProvider extends ContentProvider {
    static int entries;
    // The store refuses to open its entries (as a full or removed volume does).
    static boolean refuse;
    // Holds each open until released (as a slow volume does).
    static java.util.concurrent.CountDownLatch hold;

    static File file(Uri uri) {
      return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + uri.getLastPathSegment());
    }

    @Override public boolean onCreate() { return true; }
    @Override public Uri insert(Uri uri, ContentValues values) {
      return Uri.parse("content://media/external/audio/media/" + (++entries));
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      if (refuse) throw new java.io.FileNotFoundException(uri.toString());
      try {
        if (hold != null) hold.await();
      } catch (InterruptedException e) {
        throw new java.io.FileNotFoundException(uri.toString());
      }
      return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }
    @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
    @Override public int delete(Uri uri, String s, String[] a) { return file(uri).delete() ? 1 : 0; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return "audio/mp4"; }
  }

  private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  /** Save menu, "Export audio", the options (bars, name), Export; then Export. */
  private void exportFromOptions(MetronomeBeatsActivity main, String bars) {
    BeatEditorFragment tab = (BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0));
    clickPopupItem(R.id.menu_export);
    View options = main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
    ((EditText) options.findViewById(R.id.filename)).setText("Beat");
    ((RadioButton) options.findViewById(R.id.bars_radio)).setChecked(true);
    ((EditText) options.findViewById(R.id.stop_after_bars)).setText(bars);
    options.findViewById(R.id.export).performClick();
    idle();
  }

  /** The service Android starts for the queued export, run until the queue is empty; the file's 16-bit samples. */
  private short[] runExportService() throws Exception {
    await(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
    Intent start = Shadows.shadowOf(app).getNextStartedService();
    assertEquals(ExportService.class.getName(), start.getComponent().getClassName());
    ExportService service = Robolectric.buildService(ExportService.class, start).create().startCommand(0, 1).get();
    await(() -> unnamed.ExportQueue.pending.isEmpty() && service.exporter == null);
    assertTrue(unnamed.ExportQueue.pending.isEmpty());
    byte[] bytes = Files.readAllBytes(MediaStoreProvider.file(Uri.parse("content://media/external/audio/media/1")).toPath());
    short[] pcm = new short[bytes.length / 2];
    ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
    return pcm;
  }

  @Before
  public void mediaStore() {
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    MediaStoreProvider.entries = 0;
    MediaStoreProvider.refuse = false;
    MediaStoreProvider.hold = null;
  }

  @Test
  public void presetIsRenderedIntoTheEncoder() throws Exception {
    // (Not the export player's own 120 bpm in 4: the preset must reach the render.)
    MetronomeBeatsActivity main = startMainScreen(app, 90f, 3);
    Shadows.shadowOf(app).clearStartedServices();
    exportFromOptions(main, "2");
    // The queue hands the export to the service; Android starts it.
    short[] pcm = runExportService();
    // The file: 2 bars of 3 at 90 bpm of the app's sound as 16-bit mono PCM as the encoder took it,
    // a click every 2/3 s (4 s in all), then the render's 4 s fade-out tail (whole 4096-frame blocks).
    assertEquals(88 * 4096, pcm.length);
    List<Integer> clicks = PlayTest.clickStarts(pcm, 1, 44100);
    assertEquals("clicks: " + clicks, 6, clicks.size());
    for (int i = 0; i < clicks.size(); i++) {
      assertEquals(i * 29400, (int) clicks.get(i), 2);
    }
    // Progress was shown in the service's notification; the finished export's notification opens the file.
    android.app.NotificationManager notifications =
        (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    assertTrue(Shadows.shadowOf(notifications).getNotification(92384).extras.getInt(android.app.Notification.EXTRA_PROGRESS) > 50);
    android.app.Notification done = Shadows.shadowOf(notifications).getNotification(946);
    assertEquals(app.getString(R.string.notification_export_complete), done.extras.getString(android.app.Notification.EXTRA_TITLE));
    Intent open = Shadows.shadowOf(done.contentIntent).getSavedIntent();
    Robolectric.buildActivity(com.melvario.metronomepro.export.OpenFileActivity.class, open).setup();
    Intent view = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("content://media/external/audio/media/1", view.getData().toString());
  }

  @Test
  public void songIsRenderedEachSectionAtItsTempo() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    unnamed.SongData song = new unnamed.SongData(0, null, "Tune");
    song.addEntry(new unnamed.SongSection(SongTest.savePreset(app, "Verse", 90f, 2), 2));
    song.addEntry(new unnamed.SongSection(SongTest.savePreset(app, "Chorus", 100f, 3), 1));
    song.withSections = true;
    unnamed.AppServiceLocator.getRepository(app).saveSong(song);
    // Library, Songs: the song row's menu, "Export audio"; the options, Export.
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    idle();
    await(() -> findText(shown(main), app.getString(R.string.song_tab_label)) != null);
    clickRow(shown(main), app.getString(R.string.song_tab_label));
    await(() -> findText(shown(main), "Tune") != null);
    View row = findText(shown(main), "Tune");
    while (!row.isClickable()) row = (View) row.getParent();
    row.findViewById(R.id.menu).performClick();
    Shadows.shadowOf(app).clearStartedServices();
    clickPopupItem(R.id.menu_export);
    shown(main).findViewById(R.id.export).performClick();
    idle();
    // Two bars of 2 at 90 bpm (a click every 2/3 s), then one bar of 3 at 100 bpm (every 0.6 s).
    List<Integer> clicks = PlayTest.clickStarts(runExportService(), 1, 44100);
    assertEquals("clicks: " + clicks, 7, clicks.size());
    int[] expected = {0, 29400, 58800, 88200, 117600, 144060, 170520};
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i], (int) clicks.get(i), 2);
    }
  }

  @Test
  public void cancelAsTheExportStartsStopsItWithoutAResult() throws Exception {
    // The cancel comes while the service opens the file (the store holds the open until then).
    MediaStoreProvider.hold = new java.util.concurrent.CountDownLatch(1);
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    Shadows.shadowOf(app).clearStartedServices();
    exportFromOptions(main, "200");
    await(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
    org.robolectric.android.controller.ServiceController<ExportService> controller =
        Robolectric.buildService(ExportService.class, Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    await(() -> controller.get().exporter != null);
    // The progress notification's Cancel action.
    android.app.NotificationManager notifications =
        (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    android.app.Notification progress = Shadows.shadowOf(notifications).getNotification(92384);
    controller.withIntent(Shadows.shadowOf(progress.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
    MediaStoreProvider.hold.countDown();
    await(() -> unnamed.ExportQueue.pending.isEmpty() && controller.get().exporter == null);
    Thread.sleep(1000);
    idle();
    // The entry is dropped, no result is posted, and the render stopped with the export: the
    // notification shows no progress made after the cancel.
    assertTrue(!MediaStoreProvider.file(Uri.parse("content://media/external/audio/media/1")).exists());
    assertTrue(Shadows.shadowOf(notifications).getNotification(92384).extras.getInt(android.app.Notification.EXTRA_PROGRESS) < 50);
    assertEquals(null, Shadows.shadowOf(notifications).getNotification(946));
  }

  private static View shown(MetronomeBeatsActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
  }

  @Test
  public void exportThatCannotOpenItsFileShowsTheError() throws Exception {
    // The media store's entry cannot be opened: the service posts the error, which opens the error screen.
    MediaStoreProvider.refuse = true;
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    Shadows.shadowOf(app).clearStartedServices();
    exportFromOptions(main, "2");
    await(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
    ExportService service = Robolectric.buildService(ExportService.class, Shadows.shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1).get();
    android.app.NotificationManager notifications =
        (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    await(() -> Shadows.shadowOf(notifications).getNotification(946) != null);
    android.app.Notification failed = Shadows.shadowOf(notifications).getNotification(946);
    assertEquals(app.getString(R.string.notification_export_error), failed.extras.getString(android.app.Notification.EXTRA_TITLE));
    Intent error = Shadows.shadowOf(failed.contentIntent).getSavedIntent();
    android.app.Activity screen = Robolectric.buildActivity(com.melvario.metronomepro.export.ErrorActivity.class, error).setup().get();
    assertEquals(app.getString(R.string.error_export_unknown),
        ((android.widget.TextView) screen.findViewById(R.id.text1)).getText().toString());
    await(() -> unnamed.ExportQueue.pending.isEmpty());
  }
}
