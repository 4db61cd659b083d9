/*
 * Exercises the preset editor end to end from a Robolectric main screen: presets are saved or
 * opened from list rows, then edited, played and saved back, and their list text is read again.
 * row and delete poll the presets list, because its rows appear or change only after the database
 * has the preset. editor turns the intent the main screen started into a real editor activity.
 * Audio checks reuse PlayTest's onset and sound matching on the service's stream. Each test that
 * creates a named preset deletes it at the end.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.melvario.metronomepro.activities.PresetEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The preset edit screen, opened from the presets list of a user who holds the pro unlock
 * (the sandbox of LibraryTest, whose licence facade holds the unlock).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class PresetEditTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private static View shown(MetronomeBeatsActivity main) {
    // Returns the view of whatever fragment root_container holds at the moment. Tabs and lists
    // replace that fragment, so callers fetch it again on every poll.
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).requireView();
  }

  /** The list row showing text, once the list shows it (at most 5 s). */
  private static View row(MetronomeBeatsActivity main, String text) throws InterruptedException {
    View v = null;
    // Polls 250 times at 20 ms, idling the looper each round so list updates posted to it land.
    // The matching text view may not itself be clickable, so the climb below walks up to the first
    // clickable ancestor, which is the row.
    for (int i = 0; i < 250 && v == null; i++) {
      Thread.sleep(20);
      idle();
      v = findText(shown(main), text);
    }
    assertTrue("no row " + text, v != null);
    while (!v.isClickable()) v = (View) v.getParent();
    return v;
  }

  /** The preset editor the main screen started, as Android makes it. */
  private static PresetEditActivity editor(MetronomeBeatsActivity main) {
    // Robolectric records the start instead of launching it, so the test builds the activity from
    // that intent itself. The assertion catches any other screen having been started.
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PresetEditActivity.class.getName(), edit.getComponent().getClassName());
    PresetEditActivity editor = Robolectric.buildActivity(PresetEditActivity.class, edit).setup().get();
    idle();
    return editor;
  }

  @Test
  public void editedTempoAndBeatsShowInTheListAndPlay() throws Exception {
    unlock(app);
    // The tempo bar's maximum is checked against maximumBpm 500, and 120 bpm with 4 beats become
    // the saved preset's values.
    unnamed.PreferenceHelper.getPreferences(app).edit().putFloat("bpm", 120f).putInt("beatsPerBar", 4).putInt("maximumBpm", 500).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    // Saved from the metronome tab as "Etude" (120 bpm, 4 beats).
    unnamed.BeatEditorFragment tab = (unnamed.BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // The toolbar item opens a popup, and clickPopupItem then picks its save entry, which starts
    // the editor.
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0));
    clickPopupItem(R.id.save_settings);
    PresetEditActivity editor = editor(main);
    ((EditText) editor.findViewById(R.id.titleEdit)).setText("Etude");
    editor.findViewById(R.id.save).performClick();
    idle();
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.presets);
    idle();
    // The Presets row opens the list where the Etude row should appear; its summary is built from
    // the saved tempo and beats.
    row(main, "Presets").performClick();
    idle();
    assertTrue(texts(row(main, "Etude"), new ArrayList<String>()).contains("120 BPM · 4/1"));

    // The row menu's edit: two taps on +1, three beats, then play and save.
    row(main, "Etude").findViewById(R.id.menu).performClick();
    clickPopupItem(R.id.edit_item);
    editor = editor(main);
    // The editor's tempo bar reaches the settings' maximum (500 bpm: progress 0 is 1 bpm).
    assertEquals(499, ((android.widget.SeekBar) editor.findViewById(R.id.bpmbar)).getMax());
    // Two +1 taps take the tempo from 120 to 122. The spinner counts positions from one beat at 0,
    // so position 2 is 3 beats.
    for (int i = 0; i < 2; i++) editor.findViewById(R.id.plus1bpm).performClick();
    ((Spinner) editor.findViewById(R.id.beatsSpinner)).setSelection(2);
    idle();
    editor.findViewById(R.id.startstop).performClick();
    idle();
    // 2.3 s at 122 bpm (about 0.49 s per beat) yields five clicks, more than the four the checks
    // read.
    Thread.sleep(2300);
    idle();
    editor.findViewById(R.id.startstop).performClick();
    idle();
    unnamed.AudioStream stream = service.audioStream;
    short[] out = stream.written();
    int channels = stream.config.channelCount;
    List<Integer> clicks = PlayTest.clickStarts(out, channels, stream.sampleRate);
    // It plays as edited: 122 bpm, the accent on one of every three beats.
    for (int i = 1; i < 4; i++) assertEquals(stream.sampleRate * 60 / 122.0, clicks.get(i) - clicks.get(i - 1), 2);
    StringBuilder heard = new StringBuilder();
    for (int i = 0; i < 4; i++) heard.append("?Ans".charAt(PlayTest.sound(service, out, channels, clicks.get(i)) + 1));
    // AnnA is the accent, two beats and then the next bar's accent, which confirms the 3-beat edit
    // is what plays.
    assertEquals("AnnA", heard.toString());
    editor.findViewById(R.id.save).performClick();
    idle();
    // The list row follows once the database has it.
    for (int i = 0; i < 250 && !texts(row(main, "Etude"), new ArrayList<String>()).contains("122 BPM · 3/1"); i++) Thread.sleep(20);
    assertTrue(texts(row(main, "Etude"), new ArrayList<String>()).contains("122 BPM · 3/1"));
    // Deleted from its row menu: the database, which outlives this test, keeps no preset of it.
    delete(main, "Etude");
  }

  /** Deletes the preset from its row menu and waits until its row is gone. */
  private void delete(MetronomeBeatsActivity main, String name) throws Exception {
    row(main, name).findViewById(R.id.menu).performClick();
    clickPopupItem(R.id.delete_item);
    // Polls for up to 5 s and ends either when no view shows the name or when the attempts run
    // out.
    for (int i = 0; i < 250 && findText(shown(main), name) != null; i++) {
      Thread.sleep(20);
      idle();
    }
  }

  @Test
  public void theRhythmEditorOpensOnAClickPresetAndLeavingItKeepsItsTempoAndMeter() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    // SongTest.savePreset stores Hymn at 81 bpm with 5 beats without going through the editor.
    SongTest.savePreset(app, "Hymn", 81f, 5);
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.presets);
    idle();
    row(main, "Presets").performClick();
    row(main, "Hymn").findViewById(R.id.menu).performClick();
    clickPopupItem(R.id.edit_item);
    PresetEditActivity editor = editor(main);
    // The overview opens the rhythm editor on the preset's meter and tempo; back and save keep them.
    editor.findViewById(R.id.beat_overview).performClick();
    idle();
    unnamed.RhythmEditorFragment rhythm = (unnamed.RhythmEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // The spinner's positions start at one beat, so position + 1 is the meter shown.
    assertEquals(5, ((Spinner) rhythm.requireView().findViewById(R.id.beatsSpinner)).getSelectedItemPosition() + 1);
    // While the editor is open the player takes on the preset's tempo, so the service reports 81.
    assertEquals(81, service.metronome.playerState.bpm);
    editor.getOnBackPressedDispatcher().onBackPressed();
    idle();
    editor.findViewById(R.id.save).performClick();
    idle();
    // The summary must still read 81 bpm and 5 beats, showing that the round trip through the
    // rhythm editor changed neither value.
    for (int i = 0; i < 250 && !texts(row(main, "Hymn"), new ArrayList<String>()).contains("81 BPM · 5/1"); i++) Thread.sleep(20);
    assertTrue(texts(row(main, "Hymn"), new ArrayList<String>()).contains("81 BPM · 5/1"));
    delete(main, "Hymn");
  }

  @Test
  public void soundOffFromTheSettingsMenuSilencesTheClicksUntilTheMuteItemTurnsItOn() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    unnamed.BeatEditorFragment tab = (unnamed.BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // Opens the editor on the current settings, as the first test does. The editor's own toolbar
    // holds the mute item.
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0));
    clickPopupItem(R.id.save_settings);
    PresetEditActivity editor = editor(main);
    androidx.appcompat.widget.Toolbar toolbar = editor.findViewById(R.id.toolbar);
    for (boolean off : new boolean[] {true, false}) {
      if (off) {
        editor.findViewById(R.id.settings_menu).performClick();
        // clickPopupItem gets 1 here instead of a resource id; that is the entry the test expects
        // to turn the sound off.
        clickPopupItem(1);
      } else {
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_mute, 0));
      }
      // Each round plays 1.2 s from the editor's own start/stop button and counts only the clicks
      // written during that play.
      assertEquals(off, PlayTest.clicksOfAPlay(editor, service).isEmpty());
    }
  }
}
