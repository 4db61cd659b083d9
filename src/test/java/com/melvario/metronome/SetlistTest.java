/*
 * Runs setlists end to end for a pro user. It stores three presets and a sectioned song, builds a
 * setlist in the editor, reorders it by a drag and opens it in live mode. There it checks each
 * entry's tempo by measuring the spacing of the clicks the service writes, and it steps through
 * the entries by buttons and by broadcasts. Last, it renames and then deletes the setlist.
 * Robolectric records each started activity instead of launching it, so each one is taken from the
 * main screen's shadow and built by hand. Most steps go through await, because saving and loading
 * finish only later.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronomepro.activities.LiveModeActivity;
import com.melvario.metronomepro.activities.SetlistEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AudioStream;

/**
 * Setlists and live mode from the main screen of a user who holds the pro unlock (own
 * sandbox, an instrumentation config no other test class uses: the licence facade is read once per
 * process, as LibraryTest explains, and the database lives as long as the sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronomepro.setlists"})
public class SetlistTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private static View shown(MetronomeBeatsActivity main) {
    // The fragment in the main screen's root container; it changes as the bottom navigation
    // switches tabs.
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
  }

  /** Clicks a row of the editor's add sheet (laid out first). */
  private static void pick(SetlistEditActivity editor, String name) throws InterruptedException {
    // The rows exist only once the list is laid out, so each poll lays it out again before
    // searching for the name.
    androidx.recyclerview.widget.RecyclerView list = editor.findViewById(R.id.add_preset_list);
    await(() -> {
      SongTest.layout(list);
      return findText(list, name) != null;
    });
    clickRow(list, name);
  }

  /** The spacing (frames) of the last two clicks the device stand-in received in the next ms. */
  private int lastSpacing(int ms) throws InterruptedException {
    // The service that startMainScreen left in the static field.
    AudioStream stream = service.audioStream;
    int channels = stream.config.channelCount;
    // Samples already written are cut off below, so only what the next ms produce is searched for
    // clicks.
    int from = stream.written().length;
    Thread.sleep(ms);
    idle();
    short[] all = stream.written();
    java.util.List<Integer> clicks = PlayTest.clickStarts(java.util.Arrays.copyOfRange(all, from, all.length), channels, stream.sampleRate);
    assertTrue("clicks " + clicks, clicks.size() >= 2);
    // Only the last pair is used, so clicks played before a tempo change made just before the call
    // do not count; the result is in frames, e.g. at 120 bpm and a 48000 Hz rate it is 24000.
    return clicks.get(clicks.size() - 1) - clicks.get(clicks.size() - 2);
  }

  @Test
  public void setlistIsCreatedReorderedAndPlayedInLiveMode() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    // Slow is 100 bpm in 3 and Fast is 120 bpm in 2; the 80 bpm Ballad part is reached only
    // through the song's one section.
    SongTest.savePreset(app, "Slow", 100f, 3);
    SongTest.savePreset(app, "Fast", 120f, 2);
    unnamed.Preset ballad = SongTest.savePreset(app, "Ballad part", 80f, 2);
    unnamed.SongData song = new unnamed.SongData(0, null, "Ballad");
    song.addEntry(new unnamed.SongSection(ballad, 4));
    song.withSections = true;
    unnamed.AppServiceLocator.getRepository(app).saveSong(song);
    // Setlists tab, new setlist: its editor.
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.setlists);
    idle();
    shown(main).findViewById(R.id.create_setlist).performClick();
    // The intent can come after later looper work, so the test polls for it; peek leaves it queued
    // for getNextStartedActivity.
    await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(SetlistEditActivity.class.getName(), edit.getComponent().getClassName());
    SetlistEditActivity editor = Robolectric.buildActivity(SetlistEditActivity.class, edit).setup().get();
    // Waits until setlistPresenter is set before the title and the add sheet are touched.
    await(() -> editor.setlistPresenter != null);
    ((android.widget.EditText) editor.findViewById(R.id.titleEdit)).setText("Gig");
    // The add sheet: two presets and the song; then Slow dragged below Fast.
    editor.findViewById(R.id.add_items).performClick();
    // Picked in this order, they enter the list as Slow, Fast, Ballad.
    for (String name : new String[] {"Slow", "Fast", "Ballad"}) pick(editor, name);
    androidx.recyclerview.widget.RecyclerView rows = editor.findViewById(android.R.id.list);
    SongTest.layout(rows);
    // The drag is driven through the first item decoration's callback rather than a touch gesture;
    // onMove from position 0 to 1 puts Fast before Slow and must report that it moved.
    unnamed.DragHelper drag = (unnamed.DragHelper) rows.getItemDecorationAt(0);
    assertTrue(drag.callback.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1)));
    editor.findViewById(R.id.save).performClick();
    // The tab lists it; a tap opens it in live mode.
    await(() -> findText(shown(main), "Gig") != null);
    clickRow(shown(main), "Gig");
    Intent live = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(LiveModeActivity.class.getName(), live.getComponent().getClassName());
    LiveModeActivity screen = Robolectric.buildActivity(LiveModeActivity.class, live).setup().get();
    // The live screen's setlist loads later; its presenter is reached through activityRef once
    // both are set.
    await(() -> screen.activityRef != null && ((unnamed.SetlistPresenter) screen.activityRef).setlist != null);
    unnamed.SetlistPresenter presenter = (unnamed.SetlistPresenter) screen.activityRef;
    assertEquals(3, presenter.setlist.items.size());
    int rate = service.audioStream.sampleRate;
    // Fast (120 bpm), next: Slow (100 bpm), next: the song's section (80 bpm); previous: Slow again.
    screen.findViewById(R.id.startstop).performClick();
    idle();
    // 120 bpm gives 0.5 s a beat, so the spacing is rate / 2 frames, allowed to miss by 2 frames.
    assertEquals(rate / 2, lastSpacing(1300), 2);
    // Fast has 2 beats a bar, so the display shows two beat views.
    assertEquals(2, screen.beatDisplay.beatIndicator.beatViews.length);
    screen.findViewById(R.id.next_preset).performClick();
    idle();
    // 100 bpm gives 60 / 100 = 0.6 s a beat, which is rate * 6 / 10 frames.
    assertEquals(rate * 6 / 10, lastSpacing(1500), 2);
    // The beat display follows the entry: Slow's bar of 3, at its tempo.
    assertEquals(3, screen.beatDisplay.beatIndicator.beatViews.length);
    assertEquals(100f, screen.beatDisplay.speed, 0f);
    screen.findViewById(R.id.next_preset).performClick();
    idle();
    // 80 bpm gives 0.75 s, which is rate * 3 / 4; the wait grows with the beat so that at least
    // two clicks land in it.
    assertEquals(rate * 3 / 4, lastSpacing(1800), 2);
    // Next at the last entry stays there.
    screen.findViewById(R.id.next_preset).performClick();
    idle();
    // Positions count from 0, so 2 is the third and last entry.
    assertEquals(2, presenter.position);
    screen.findViewById(R.id.previous_preset).performClick();
    idle();
    assertEquals(1, presenter.position);
    assertEquals(rate * 6 / 10, lastSpacing(1500), 2);
    // The headset's or a mapped key's next and previous (broadcast to the service) step too.
    app.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_NEXT_TRACK).setPackage(app.getPackageName()));
    idle();
    assertEquals(2, presenter.position);
    app.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_PREVIOUS_TRACK).setPackage(app.getPackageName()));
    idle();
    assertEquals(1, presenter.position);
    screen.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(!service.metronome.isPlaying());
    // The stored order, as the editor saved it.
    assertEquals("Fast", ((unnamed.Preset) presenter.setlist.items.get(0)).name);
    assertEquals("Ballad", ((unnamed.SongData) presenter.setlist.items.get(2)).name);
    screen.finish();
    // The row menu's edit: the editor shows the stored title and entries; renamed and saved.
    View gig = findText(shown(main), "Gig");
    while (!gig.isLongClickable()) gig = (View) gig.getParent();
    gig.performLongClick();
    // The long press opens a popup menu in a window of its own; its edit item starts the editor
    // again.
    clickPopupItem(R.id.edit_item);
    SetlistEditActivity again = Robolectric.buildActivity(SetlistEditActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    await(() -> again.setlistPresenter != null);
    android.widget.EditText title = again.findViewById(R.id.titleEdit);
    assertEquals("Gig", title.getText().toString());
    View list = again.findViewById(android.R.id.list);
    SongTest.layout(list);
    // The stored entries come back as the editor's rows, in any order.
    assertTrue(texts(list, new java.util.ArrayList<>()).containsAll(java.util.List.of("Fast", "Slow", "Ballad")));
    title.setText("Gig live");
    again.findViewById(R.id.save).performClick();
    await(() -> findText(shown(main), "Gig live") != null);
    // A long press on the row: its menu deletes the setlist (after the confirmation).
    View row = findText(shown(main), "Gig live");
    while (!row.isLongClickable()) row = (View) row.getParent();
    row.performLongClick();
    idle();
    clickPopupItem(R.id.delete_item);
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> findText(shown(main), "Gig live") == null);
    // Repeats the condition of the poll, because await returns without failing when time runs out.
    assertEquals(null, findText(shown(main), "Gig live"));
  }
}
