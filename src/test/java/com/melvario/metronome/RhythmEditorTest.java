/*
 * Drives the rhythm editor that opens from the main screen's beat overview, and checks the grid
 * model, the stored pattern and the audio played. pad maps a row and a step to a view in the
 * grid's flat child list, and stroke chooses the velocity used by later taps. play records the
 * service's output, which PlayTest's onset detection and peak then examine for timing and
 * loudness. The tests rely on the order of actions: a stroke must be chosen before the pad tap it
 * applies to.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RhythmEditorFragment;

/**
 * The rhythm editor from the main screen of a user who holds the pro unlock (the sandbox
 * of LibraryTest, whose licence facade holds the unlock).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class RhythmEditorTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Clicks the row showing text (its clickable ancestor), once it shows (at most 5 s). */
  private static void clickRow(MetronomeBeatsActivity main, String text) throws InterruptedException {
    View v = null;
    // 250 rounds of 20 ms, with the looper idled each round, because the row's text may appear
    // only after several rounds.
    for (int i = 0; i < 250 && v == null; i++) {
      Thread.sleep(20);
      idle();
      v = findText(main.getSupportFragmentManager().findFragmentById(R.id.root_container).requireView(), text);
    }
    assertTrue("no row " + text, v != null);
    while (!v.isClickable()) v = (View) v.getParent();
    v.performClick();
    idle();
  }

  /** Plays for 2.3 s from the view's start/stop button; what the device stand-in received. */
  private short[] play(View startStop) throws InterruptedException {
    startStop.performClick();
    idle();
    Thread.sleep(2300);
    idle();
    startStop.performClick();
    idle();
    // Returns everything the stream has written, not only this play's output. The tests expect the
    // first onset at frame 0, which holds only when nothing played before.
    return service.audioStream.written();
  }

  /** The pad of the grid's row at the step (counted over the bar). */
  private static View pad(View editor, int row, int step) {
    ViewGroup grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.pattern)).getChildAt(0);
    int steps = 4;
    // Each beat takes four step cells followed by one separator, so the flat index is 5 × (step /
    // 4) + step % 4; for example, step 12 → 15, step 8 → 10 and step 2 → 2. Rows start at the
    // cell's second child, hence row + 1.
    ViewGroup cell = (ViewGroup) grid.getChildAt((steps + 1) * (step / steps) + step % steps);
    return cell.getChildAt(row + 1);
  }

  /** The velocity selector's button for the stroke. */
  private static void stroke(View editor, String name) {
    ViewGroup selector = editor.findViewById(R.id.velocity_selector);
    for (int i = 0; i < selector.getChildCount(); i++) {
      // A name that matches no button clicks nothing, and the current stroke stays in effect for
      // later pad taps.
      if (name.equals(((TextView) selector.getChildAt(i)).getText().toString())) selector.getChildAt(i).performClick();
    }
  }

  /** The loudest sample in the 20 ms from frame start. */
  private static int peak(short[] out, int channels, int start, int rate) {
    int peak = 0;
    // rate / 50 frames is 20 ms (882 at 44100 Hz), read on the first channel only; the window must
    // lie inside the output.
    for (int i = start; i < start + rate / 50; i++) peak = Math.max(peak, Math.abs(out[i * channels]));
    return peak;
  }

  @Test
  public void notesOnSteps1_5_9At120PlayAtTheirPositionsWithTheirVelocity() throws Exception {
    // At 120 bpm with four steps per beat each step lasts 0.125 s. So step 4 falls at 0.5 s = rate
    // / 2, step 8 at 1 s = rate, and the next bar starts at 2 s.
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    main.findViewById(R.id.beat_overview).performClick();
    idle();
    RhythmEditorFragment editor = (RhythmEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    View root = editor.requireView();
    // Clear leaves the accent on one and the bass drum (bottom row) on the other beats: the
    // note on step 13 goes, the ones on steps 5 and 9 become ghost and accent notes.
    root.findViewById(R.id.clear_pattern).performClick();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The clear takes effect only through the confirmation dialog's positive button; idling lets
    // the grid update before the pads are tapped.
    idle();
    // The first tap uses the current stroke, which matches the note on step 12, so the tap clears
    // it. Ghost and Accent are each chosen before the tap they apply to.
    pad(root, 14, 12).performClick();
    stroke(root, "Ghost");
    pad(root, 14, 4).performClick();
    stroke(root, "Accent");
    pad(root, 14, 8).performClick();
    idle();
    short[] out = play(root.findViewById(R.id.startstop));
    unnamed.AudioStream stream = service.audioStream;
    int channels = stream.config.channelCount;
    int rate = stream.sampleRate;
    java.util.List<Integer> onsets = PlayTest.clickStarts(out, channels, rate);
    // The accent on one puts the first onset at frame 0; the later onsets are allowed 10 frames of
    // tolerance.
    assertEquals(0, (int) onsets.get(0));
    assertEquals(rate / 2, onsets.get(1), 10);
    assertEquals(rate, onsets.get(2), 10);
    // Nothing on step 13: the next onset is the next bar's first step.
    assertEquals(2 * rate, onsets.get(3), 10);
    // The ghost note at 0.5 s must peak below two thirds of the accent note at 1 s, computed with
    // integers as peak × 3 / 2 < accent peak.
    assertTrue(peak(out, channels, onsets.get(1), rate) * 3 / 2 < peak(out, channels, onsets.get(2), rate));
  }

  @Test
  public void builtInDrumPatternIsListedPlaysAndLoadsIntoTheEditor() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 90f, 4);
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
        .setSelectedItemId(R.id.presets);
    idle();
    // The built-in list is found by its localized title and then the pattern by its name; each
    // clickRow waits for its row to appear.
    clickRow(main, app.getString(R.string.built_in_drum_patterns));
    clickRow(main, "Disco 1");
    // The metronome tab plays it at its tempo: bass drum on the beats, open hi-hat between them.
    unnamed.BeatEditorFragment tab = (unnamed.BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // Loading the pattern replaces the 90 bpm the screen started at with the pattern's 120.
    assertEquals(120f, tab.viewModel.current.bpm, 0f);
    short[] out = play(main.findViewById(R.id.startstop));
    unnamed.AudioStream stream = service.audioStream;
    java.util.List<Integer> onsets = PlayTest.clickStarts(out, stream.config.channelCount, stream.sampleRate);
    assertTrue(onsets.toString(), onsets.size() >= 8);
    // At 120 bpm an eighth note is 0.25 s = rate / 4 frames, so onset i falls at i × rate / 4. The
    // eight onsets checked span the first 2 s of the 2.3 s play.
    for (int i = 0; i < 8; i++) assertEquals(i * stream.sampleRate / 4, onsets.get(i), 10);
    // The rhythm editor opens on it: the bass drum row holds its four beats.
    main.findViewById(R.id.beat_overview).performClick();
    idle();
    RhythmEditorFragment editor = (RhythmEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    for (int beat = 0; beat < 4; beat++) {
      // Same indexing as in the grid test, where pad row 14, step 2 reads back as (0, 0, 2): the
      // bottom row, then the beat, then the step within the beat.
      assertEquals(unnamed.Mode.NORMAL, editor.rhythmState.getSampleInfo(0, beat, 0));
      assertEquals(unnamed.Mode.OFF, editor.rhythmState.getSampleInfo(0, beat, 2));
    }
  }

  @Test
  public void gridTogglesNotesResizesWithTheBeatsAndStoresItsEncoding() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    main.findViewById(R.id.beat_overview).performClick();
    idle();
    RhythmEditorFragment editor = (RhythmEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    View root = editor.requireView();
    // A tap sets the chosen stroke, a second tap with it clears the note; another stroke replaces it.
    pad(root, 14, 2).performClick();
    assertEquals(unnamed.Mode.NORMAL, editor.rhythmState.getSampleInfo(0, 0, 2));
    pad(root, 14, 2).performClick();
    assertEquals(unnamed.Mode.OFF, editor.rhythmState.getSampleInfo(0, 0, 2));
    // This tap with the normal stroke sets the note again; choosing Accent and tapping then
    // replaces that note instead of clearing it.
    pad(root, 14, 2).performClick();
    stroke(root, "Accent");
    pad(root, 14, 2).performClick();
    assertEquals(unnamed.Mode.ACCENT, editor.rhythmState.getSampleInfo(0, 0, 2));
    // Six beats: the grid grows to six beats of four steps (a separator after each beat), the notes stay.
    ((android.widget.Spinner) root.findViewById(R.id.beatsSpinner)).setSelection(5);
    idle();
    assertEquals(6, editor.rhythmState.getWidth());
    // Each beat has four steps plus one separator, so six beats give 6 × 5 = 30 children.
    assertEquals(6 * 5, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.pattern)).getChildAt(0)).getChildCount());
    assertEquals(6, service.metronome.playerState.beatsPerBar);
    assertEquals(unnamed.Mode.ACCENT, editor.rhythmState.getSampleInfo(0, 0, 2));
    // Leaving the editor stores the pattern as "beats:steps:encoding"; strokes other than normal
    // take the rich form ('5'), which reads back to the same grid.
    main.getOnBackPressedDispatcher().onBackPressed();
    idle();
    // The metronome tab plays its own pattern again.
    assertEquals(null, service.metronome.player.rhythm);
    String stored = unnamed.PreferenceHelper.getPreferences(app).getString("savedDrumPattern", null);
    // The prefix fixes 6 beats, 4 steps and the '5' form, and the contains check ties the stored
    // body to the edited grid.
    assertTrue(stored, stored.startsWith("6:4:5;") && stored.contains("z!C,,"));
    // substring(4) drops the "6:4:" prefix, whose values the constructor gets as arguments
    // instead, and keeps the encoding from '5' onward.
    unnamed.NoteGridModel read = new unnamed.NoteGridModel(stored.substring(4), 6, 4);
    assertEquals(unnamed.Kit.DRUMKIT, read.getTimingInfo());
    // Compares the re-read grid with a model built from the editor's live state, so the stored
    // round trip must reproduce the edited notes.
    assertTrue(read.isCompatibleWith(new unnamed.NoteGridModel(editor.rhythmState)));
  }
}
