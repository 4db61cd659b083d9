/*
 * Exports the current preset as a Standard MIDI File from the metronome tab's save menu and reads
 * the bytes back with javax.sound.midi to check division, file type, tempo and note timing.
 * midiPrompt opens the bar-count dialog and types the bars; Save then hands off to
 * MidiSaveActivity and a chosen document, while Share sends the file through the export provider.
 * notesAndTempo extracts the tempo and the sorted note-on ticks that every test compares against
 * values computed from bpm, beats and 480 ticks a quarter. The last test calls the DrumKit writer
 * directly, without any screen.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronomepro.export.MidiSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import unnamed.BeatEditorFragment;

/**
 * MIDI export: the preset's menu on the metronome tab, the bar-count prompt, Save, the
 * document the user picks; the written file read back with the JDK's own MIDI file reader. Own
 * sandbox (see LibraryTest).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronome.ui"})
public class MidiExportTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Tick of each note-on of the sequence, and the tempo (µs per quarter) of its first tempo event. */
  private static int notesAndTempo(Sequence midi, List<Long> noteOns) {
    // Stays -1 if the file has no tempo event, which fails the tempo assertions.
    int tempo = -1;
    for (Track track : midi.getTracks()) {
      for (int i = 0; i < track.size(); i++) {
        MidiEvent event = track.get(i);
        // 0x51 is the MIDI Set Tempo meta event; only the first counts, because tempo is no longer
        // negative after it.
        if (event.getMessage() instanceof MetaMessage && ((MetaMessage) event.getMessage()).getType() == 0x51 && tempo < 0) {
          byte[] d = ((MetaMessage) event.getMessage()).getData();
          // The three data bytes form a big-endian microseconds-per-quarter value; masking with
          // 0xFF stops Java's signed bytes from sign-extending, e.g. 0x0A 0x2C 0x2B gives 666667.
          tempo = (d[0] & 0xFF) << 16 | (d[1] & 0xFF) << 8 | (d[2] & 0xFF);
        } else if (event.getMessage() instanceof ShortMessage
            && ((ShortMessage) event.getMessage()).getCommand() == ShortMessage.NOTE_ON && ((ShortMessage) event.getMessage()).getData2() > 0) {
          // Note-ons with velocity 0 are releases and are left out; only the ticks are kept.
          noteOns.add(event.getTick());
        }
      }
    }
    // Ticks from all tracks are merged and sorted, so the split of notes over tracks does not
    // matter.
    java.util.Collections.sort(noteOns);
    return tempo;
  }

  /** The tab's save menu, "Export MIDI": the bar-count prompt with bars typed in. */
  private static AlertDialog midiPrompt(MetronomeBeatsActivity main, String bars) {
    BeatEditorFragment tab = (BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // Opens the save popup, then picks its Export MIDI item.
    tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0);
    clickPopupItem(R.id.menu_export_midi);
    // (The first-start tip about drum patterns shows over it.)
    AlertDialog prompt = null;
    // Keeps the last showing dialog that contains an EditText, so the tip dialog, which has none,
    // is passed over; if none matches, prompt stays null and the next line throws.
    for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && find(d.getWindow().getDecorView(), EditText.class) != null) prompt = (AlertDialog) d;
    }
    find(prompt.getWindow().getDecorView(), EditText.class).setText(bars);
    return prompt;
  }

  @Test
  public void presetMenuSavesAStandardMidiFile() throws Exception {
    // (Not the writer's own 120 bpm: the preset must reach the file.)
    MetronomeBeatsActivity main = startMainScreen(app, 90f, 3);
    // 2 bars, Save.
    midiPrompt(main, "2").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // The intent Save started is replayed below to build the real MidiSaveActivity.
    Intent save = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(MidiSaveActivity.class.getName(), save.getComponent().getClassName());
    // The save screen asks for a document; the user picks one.
    MidiSaveActivity saver = Robolectric.buildActivity(MidiSaveActivity.class, save).setup().get();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(saver).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
    File file = new File(app.getCacheDir(), "beat.mid");
    // A cache-directory file Uri is delivered as the result of the document request, as if the
    // user had picked it.
    Shadows.shadowOf(saver).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    // Polls up to 250 times at 20 ms (about 5 s), running queued work, until the saver finishes.
    for (int i = 0; i < 250 && !saver.isFinishing(); i++) {
      Thread.sleep(20);
      idle();
    }
    assertTrue(saver.isFinishing());
    // Standard MIDI file: PPQ 480, 90 bpm, a note-on at each of the 6 beats.
    Sequence midi = MidiSystem.getSequence(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    assertEquals(Sequence.PPQ, midi.getDivisionType(), 0f);
    assertEquals(480, midi.getResolution());
    // Type 1 is the multi-track Standard MIDI File format.
    assertEquals(1, MidiSystem.getMidiFileFormat(file).getType());
    List<Long> noteOns = new ArrayList<Long>();
    // 60,000,000 µs a minute over 90 bpm is 666,666.7, rounded to 666,667 µs per quarter.
    assertEquals(Math.round(60000000f / 90), notesAndTempo(midi, noteOns));
    List<Long> beats = new ArrayList<Long>();
    // 2 bars of 3 beats at 480 ticks a quarter: ticks 0, 480 up to 2400, six notes.
    for (long t = 0; t < 2 * 3 * 480; t += 480) beats.add(t);
    assertEquals(beats, noteOns);
  }

  /** Share: the file, written under the app's exports, goes to the share sheet through ExportFileProvider. */
  @Test
  public void shareSendsTheFileThroughTheExportProvider() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 90f, 3);
    // The neutral button is Share; the started activity is a chooser whose EXTRA_INTENT carries
    // the ACTION_SEND intent.
    midiPrompt(main, "3").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    idle();
    Intent send = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(app.getString(R.string.exportProviderAuthority), stream.getAuthority());
    // Reading through the content resolver checks that the provider's Uri resolves to the written
    // file.
    Sequence midi = MidiSystem.getSequence(app.getContentResolver().openInputStream(stream));
    List<Long> noteOns = new ArrayList<Long>();
    assertEquals(Math.round(60000000f / 90), notesAndTempo(midi, noteOns));
    // 3 bars of 3 beats give 9 note-ons.
    assertEquals(3 * 3, noteOns.size());
  }

  /** Tick maths: subdivisions split the quarter, the tempo follows the bpm, and bars follow each other. */
  @Test
  public void ticksFollowMeterSubdivisionAndTempo() throws Exception {
    // 90 bpm, 3 beats and 2 clicks a beat, written as 2 bars.
    unnamed.Preset swing = unnamed.Preset.create("Swing", 90f, "", 3, 2);
    Sequence midi = MidiSystem.getSequence(new ByteArrayInputStream(unnamed.DrumKit.writePresetMidi(swing, 2)));
    List<Long> noteOns = new ArrayList<Long>();
    assertEquals(666667, notesAndTempo(midi, noteOns));
    List<Long> clicks = new ArrayList<Long>();
    // Two clicks a quarter split 480 ticks into 240: twelve clicks from 0 to 2640.
    for (long t = 0; t < 2 * 3 * 480; t += 240) clicks.add(t);
    assertEquals(clicks, noteOns);
    // The accent note (76) falls on the first beat of each bar.
    List<Long> accents = new ArrayList<Long>();
    for (Track track : midi.getTracks()) {
      for (int i = 0; i < track.size(); i++) {
        if (track.get(i).getMessage() instanceof ShortMessage && ((ShortMessage) track.get(i).getMessage()).getCommand() == ShortMessage.NOTE_ON
            && ((ShortMessage) track.get(i).getMessage()).getData1() == 76) accents.add(track.get(i).getTick());
      }
    }
    // The second bar begins at 3 × 480 = 1440 ticks.
    assertEquals(java.util.Arrays.asList(0L, 1440L), accents);
  }
}
