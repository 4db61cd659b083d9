/*
 * End-to-end tests of songs. A song is built in the song editor or saved straight through the
 * repository, then opened on the song playback screen. The tests check the audio written to the
 * service's AudioStream, reading click onsets from PlayTest.clickStarts. Each test advances real
 * time and the main looper in step, because audio is written on its own thread while UI updates
 * run on the looper. Click spacing is then compared against the tempo: at 120 bpm a beat lasts
 * half a second, which is sampleRate / 2 frames; at 100 bpm it lasts 0.6 s, which is sampleRate *
 * 6 / 10. The static helpers layout and savePreset are shared with other test classes.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.melvario.metronomepro.activities.SongPlaybackActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AudioStream;
import unnamed.Preset;

/**
 * Songs from the main screen of a user who holds the pro unlock (own sandbox, an
 * instrumentation config no other test class uses: the licence facade is read once per process, as
 * LibraryTest explains, and the database lives as long as the sandbox): made in the song editor,
 * played on the song playback screen, heard in the device stand-in. The helpers serve SetlistTest too.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronomepro.songs"})
public class SongTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Lays a list out (a screen's size) so that its rows are views. */
  static void layout(View list) {
    // Both sizes are EXACTLY. The 10000-pixel height is far taller than any list here, so the
    // RecyclerView binds every row and findText can see it.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 10000);
  }

  /** A preset as the preset editor stores it. */
  static Preset savePreset(Application app, String name, float bpm, int beats) throws InterruptedException {
    // The first beat accented (E), the others normal (N).
    Preset preset = Preset.create(name, bpm, "ENNNNNNN".substring(0, beats), beats, 1);
    // The null second argument is passed to savePreset as is. The id is filled in asynchronously,
    // which is why the next line waits for it to become nonzero.
    unnamed.AppServiceLocator.getRepository(app).savePreset(preset, null);
    await(() -> preset.id != 0);
    assertTrue(preset.id != 0);
    return preset;
  }

  /** The song editor's pick-a-preset sheet: the preset's row, then its bar count in the prompt. */
  private static void addSection(SongEditActivity editor, String preset, int bars) throws InterruptedException {
    RecyclerView list = editor.findViewById(R.id.add_preset_list);
    // The list fills asynchronously, so it is laid out again on every poll until the preset's row
    // exists as a view.
    await(() -> {
      layout(list);
      return findText(list, preset) != null;
    });
    clickRow(list, preset);
    // Tapping the row opens a prompt for the bar count; the most recent dialog is that prompt.
    AlertDialog prompt = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    find(prompt.getWindow().getDecorView(), EditText.class).setText(String.valueOf(bars));
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Advancing the looper 400 ms lets the dialog dismiss and the section reach the editor's song
    // before the next step.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
  }

  @Test
  public void songOfTwoSectionsPlaysEachForItsBars() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    savePreset(app, "Verse", 120f, 2);
    savePreset(app, "Chorus", 100f, 3);
    // Library, Songs, the new-song button: the song editor.
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    idle();
    await(() -> findText(shown(main), app.getString(R.string.song_tab_label)) != null);
    clickRow(shown(main), app.getString(R.string.song_tab_label));
    shown(main).findViewById(R.id.fab).performClick();
    // Robolectric records the started intent but does not launch it, so the editor is built from
    // that intent on the next line.
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(SongEditActivity.class.getName(), edit.getComponent().getClassName());
    SongEditActivity editor = Robolectric.buildActivity(SongEditActivity.class, edit).setup().get();
    idle();
    ((EditText) editor.findViewById(R.id.titleEdit)).setText("Tune");
    addSection(editor, "Verse", 2);
    addSection(editor, "Chorus", 1);
    // Each addSection adds one section, so two calls give two entries.
    assertEquals(2, editor.presenter.song.sections.size());
    editor.findViewById(R.id.save).performClick();
    // The songs page lists it; its row opens the song playback screen.
    await(() -> findText(shown(main), "Tune") != null);
    clickRow(shown(main), "Tune");
    Intent play = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(SongPlaybackActivity.class.getName(), play.getComponent().getClassName());
    SongPlaybackActivity screen = Robolectric.buildActivity(SongPlaybackActivity.class, play).setup().get();
    // The presenter loads the song asynchronously; until currentSong is set, the beat display may
    // not yet reflect the first section.
    await(() -> screen.activityRef != null && ((unnamed.SongPlaybackPresenter) screen.activityRef).currentSong != null);
    // The beat display shows the current section's bar: 2 beats, then the chorus's 3.
    assertEquals(2, screen.visualMetronome.beatIndicator.beatViews.length);

    // service comes from the static import of Screens. Samples already written before start are
    // skipped through from, so only this song's clicks are counted.
    AudioStream stream = service.audioStream;
    int from = stream.written().length;
    screen.findViewById(R.id.startstop).performClick();
    idle();
    assertTrue(service.metronome.isPlaying());
    // Two bars of 2 at 120 bpm (2 s), then one bar of 3 at 100 bpm (1.8 s); then the song ends.
    for (int i = 0; i < 25; i++) {
      Thread.sleep(200);
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertFalse(service.metronome.isPlaying());
    assertEquals(3, screen.visualMetronome.beatIndicator.beatViews.length);
    short[] all = stream.written();
    int channels = stream.config.channelCount;
    short[] out = java.util.Arrays.copyOfRange(all, from, all.length);
    // The stream is interleaved, so out.length / channels is the frame count that clickStarts
    // reports positions in.
    List<Integer> clicks = PlayTest.clickStarts(out, channels, stream.sampleRate);
    int rate = stream.sampleRate;
    // Two bars of 2 plus one bar of 3 give 7 clicks.
    assertEquals("clicks: " + clicks + " of " + out.length / channels, 7, clicks.size());
    for (int i = 1; i < clicks.size(); i++) {
      // Click 4 is the first Chorus beat, but the gap leading to it is the last Verse beat, so
      // gaps 1 to 4 are rate / 2 and gaps 5 and 6 are rate * 6 / 10. At 48000 Hz these would be
      // 24000 and 28800 frames, each within 2 frames.
      assertEquals("click " + i + " of " + clicks, i <= 4 ? rate / 2 : rate * 6 / 10, clicks.get(i) - clicks.get(i - 1), 2);
    }
  }

  /** Saves the song and opens it on the song playback screen, as a row's play does. */
  private SongPlaybackActivity saveAndOpen(unnamed.SongData song) throws Exception {
    // Saving through the repository skips the editor; the id is assigned asynchronously, like a
    // preset's.
    unnamed.AppServiceLocator.getRepository(app).saveSong(song);
    await(() -> song.id != 0);
    SongPlaybackActivity screen = Robolectric.buildActivity(SongPlaybackActivity.class,
        new Intent(app, SongPlaybackActivity.class).putExtra("song_uuid", song.uuid)).setup().get();
    await(() -> screen.activityRef != null && ((unnamed.SongPlaybackPresenter) screen.activityRef).currentSong != null);
    return screen;
  }

  @Test
  public void loopingSongStartsOverAfterItsLastSection() throws Exception {
    startMainScreen(app);
    unnamed.SongData song = new unnamed.SongData(0, null, "Round");
    song.addEntry(new unnamed.SongSection(savePreset(app, "A part", 120f, 2), 1));
    song.addEntry(new unnamed.SongSection(savePreset(app, "B part", 100f, 2), 1));
    song.withSections = true;
    SongPlaybackActivity screen = saveAndOpen(song);
    // Looping is switched on before start, so the first pass already knows to start over.
    screen.findViewById(R.id.loopEnabled).performClick();
    AudioStream stream = service.audioStream;
    int from = stream.written().length;
    screen.findViewById(R.id.startstop).performClick();
    idle();
    // One pass lasts 2 × 0.5 s + 2 × 0.6 s = 2.2 s, so 4 s covers a full pass and the start of A
    // again. The metronome must still be playing at the end.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(200);
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertTrue(service.metronome.isPlaying());
    screen.findViewById(R.id.startstop).performClick();
    idle();
    short[] all = stream.written();
    List<Integer> clicks = PlayTest.clickStarts(java.util.Arrays.copyOfRange(all, from, all.length), stream.config.channelCount, stream.sampleRate);
    // A (2 beats at 120), B (2 beats at 100), then A again.
    int rate = stream.sampleRate;
    // The gaps are A1→A2, A2→B1 (an A beat), B1→B2, B2→A1 (a B beat), then A1→A2 again. Six clicks
    // or more are needed to check all five gaps.
    int[] spacing = {rate / 2, rate / 2, rate * 6 / 10, rate * 6 / 10, rate / 2};
    assertTrue("clicks " + clicks, clicks.size() > spacing.length);
    for (int i = 0; i < spacing.length; i++) {
      assertEquals("click " + (i + 1) + " of " + clicks, spacing[i], clicks.get(i + 1) - clicks.get(i), 2);
    }
  }

  @Test
  public void stopAfterTwoBarsCountsDownOnTheSongScreenAndStopsThere() throws Exception {
    startMainScreen(app);
    // Sets the stop-after timer to 2 bars on the timer screen before the song is opened.
    TimerTest.setTimer(R.id.bars_radio, "2");
    unnamed.SongData song = new unnamed.SongData(0, null, "Long");
    song.addEntry(new unnamed.SongSection(savePreset(app, "Eight bars", 120f, 2), 8));
    song.withSections = true;
    SongPlaybackActivity screen = saveAndOpen(song);
    screen.findViewById(R.id.startstop).performClick();
    idle();
    // Bars of 2 beats at 120 bpm (1 s): 2 bars left in the first, 1 in the second; then it stops.
    TextView left = ((com.melvario.metronome.ui.StopAfterXControlView) screen.findViewById(R.id.stopAfterX)).label;
    List<String> shown = new java.util.ArrayList<>();
    // 30 steps of 100 ms give 3 s, more than the 2 s that two 1-second bars take.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      // Only distinct, visible labels are kept, in first-seen order, so repeated redraws of the
      // same count are ignored.
      if (left.getVisibility() == View.VISIBLE && !shown.contains(left.getText().toString())) shown.add(left.getText().toString());
    }
    assertEquals(java.util.Arrays.asList("2", "1"), shown);
    assertFalse(service.metronome.isPlaying());
  }

  @Test
  public void presetRowPlayButtonPlaysThePresetUntilTappedAgain() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    Preset verse = savePreset(app, "Intro", 120f, 2);
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    idle();
    await(() -> findText(shown(main), app.getString(R.string.presets_tab_label)) != null);
    clickRow(shown(main), app.getString(R.string.presets_tab_label));
    await(() -> findText(shown(main), "Intro") != null);
    View row = findText(shown(main), "Intro");
    while (!row.isClickable()) row = (View) row.getParent();
    View play = row.findViewById(R.id.play);
    assertEquals(View.VISIBLE, play.getVisibility());
    play.performClick();
    idle();
    // The row's holder owns a PlayerController of its own; its player is checked, not the
    // service's metronome.
    unnamed.PlayerController player = (unnamed.PlayerController) ((unnamed.MetronomeViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row)).listener.player;
    assertEquals(verse.id, player.currentPreset.id);
    // Its own player (not the service's metronome) sounds the preset: 120 bpm.
    Thread.sleep(1300);
    AudioStream stream = ((unnamed.Metronome) player.player).output.stream;
    List<Integer> clicks = PlayTest.clickStarts(stream.written(), stream.config.channelCount, stream.sampleRate);
    assertTrue("clicks " + clicks, clicks.size() >= 2);
    assertEquals(stream.sampleRate / 2, clicks.get(1) - clicks.get(0), 2);
    assertFalse(service.metronome.isPlaying());
    play.performClick();
    idle();
    // A second tap on the same row clears the current preset and leaves the engine not ready.
    assertEquals(null, player.currentPreset);
    assertFalse(player.player.isEngineReady());
  }

  private static View shown(MetronomeBeatsActivity main) {
    // The view of whichever tab fragment currently fills root_container.
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
  }
}
