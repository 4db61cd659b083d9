/*
 * Feeds raw MIDI bytes from a MidiKeyboardDevice, exposed through the ShadowMidi shadows, into the
 * app and checks the MIDI screen's connect and disconnect, learning a note in the key-mapping
 * screen, and how the service reacts to mapped notes, controllers and program changes.
 * attachKeyboard installs the shadows, attaches the device, unlocks the app, binds the service and
 * empties the NORMAL-mode mappings before each test; detach uninstalls the shadows after it. send
 * pushes bytes and then runs queued work, so each assertion sees their effect.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.midi.MidiConfigActivity;
import com.melvario.metronome.midi.MidiKeyboardDevice;
import com.melvario.metronome.settings.KeyMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdsManager;
import unnamed.KeyMapping;
import unnamed.MappedAction;
import unnamed.MappingRepository;
import unnamed.PlayMode;

/**
 * MIDI input: a MIDI keyboard (the stand-in MidiKeyboardDevice, reached through the
 * framework's MIDI classes as ShadowMidi answers them) is listed and opened by the MIDI screen, a
 * note is mapped by learning in the key-mapping screen, and the service plays and stops on it as
 * MidiInputParser reads the bytes. Own sandbox: the licence facade and the mapping store are read
 * once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed"},
    shadows = {ShadowMidi.Manager.class, ShadowMidi.Device.class, ShadowMidi.OutputPort.class})
public class MidiInputTest {

  private final Application app = RuntimeEnvironment.getApplication();
  // Device id 7 and the name "Stage Keys" are what the tests look for in preferences, the device
  // list and status texts.
  private final MidiKeyboardDevice keyboard = new MidiKeyboardDevice(7, "Stage Keys");
  private MetronomeService service;
  private MappingRepository mappings;

  @Before
  public void attachKeyboard() {
    ShadowMidi.install();
    ShadowMidi.attach(keyboard);
    unlock(app);
    service = bindService(app);
    idle();
    // No MIDI mappings yet (the store is one per process).
    AdsManager.initialize(app);
    // The mapping store comes from AdsManager after initialize and lives for the whole process, so
    // NORMAL-mode mappings from an earlier test are cleared here.
    mappings = (MappingRepository) AdsManager.storeProvider.get();
    mappings.clearMode(PlayMode.NORMAL);
  }

  @After
  public void detach() {
    // Undoes ShadowMidi.install() from attachKeyboard.
    ShadowMidi.uninstall();
  }

  private static View findText(View v, String text) {
    // Depth-first search returning the first TextView whose text contains the string, or null if
    // none does.
    if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View t = findText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  private static void tapDevice(MidiConfigActivity midi) {
    RecyclerView devices = midi.findViewById(R.id.device_list);
    // An explicit measure and a 1080 × 1000 layout make the RecyclerView create its rows; without
    // them findText finds no row and the click throws.
    devices.measure(0, 0);
    devices.layout(0, 0, 1080, 1000);
    findText(devices, "Stage Keys").performClick();
    idle();
  }

  private void send(int... bytes) throws Exception {
    keyboard.send(bytes);
    // Queued work runs after the bytes so their effects are visible to the next assertion.
    idle();
  }

  @Test
  public void aLearnedNoteFromTheKeyboardPlaysAndStopsTheMetronome() throws Exception {
    // The MIDI screen lists the keyboard; a tap opens it and its messages show in the log.
    MidiConfigActivity midi = Robolectric.buildActivity(MidiConfigActivity.class).setup().get();
    idle();
    tapDevice(midi);
    assertEquals(app.getString(R.string.midi_connected_to, "Stage Keys"), midi.connectionStatus.getText().toString());
    // Opening the device stores its id as midiLastDeviceId; disconnecting later removes the key.
    assertEquals(7, unnamed.PreferenceHelper.getPreferences(app).getInt("midiLastDeviceId", -1));
    send(0x90, 60, 100);
    // 0x90 60 100 is a Note On for middle C at velocity 100, logged in hex as 90 3C 64; with no
    // mapping yet it does not start the metronome.
    assertNotNull(midi.messageLog.getText().toString(), findText(midi.messageLog, "90 3C 64"));
    assertFalse(service.metronome.isPlaying());
    // A tap on the connected device disconnects it.
    tapDevice(midi);
    assertEquals(app.getString(R.string.midi_disconnected_from, "Stage Keys"), midi.connectionStatus.getText().toString());
    assertFalse(unnamed.PreferenceHelper.getPreferences(app).contains("midiLastDeviceId"));

    // The key-mapping screen's MIDI side: add a mapping for play/pause and play the note to learn.
    KeyMapActivity keys = Robolectric.buildActivity(KeyMapActivity.class).setup().get();
    idle();
    keys.findViewById(R.id.btn_midi).performClick();
    idle();
    assertEquals(app.getString(R.string.midi_status_connected, "Stage Keys"), keys.midiConnectionStatus.getText().toString());
    keys.findViewById(R.id.btn_add_midi_mapping).performClick();
    idle();
    ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // The first action in the list is picked, then learning waits for a note.
    actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
    idle();
    assertTrue(keys.midiLearning);
    // The note received while learning becomes the mapping and ends learning.
    send(0x90, 60, 100);
    assertFalse(keys.midiLearning);
    // The learned note ran nothing while it was learned.
    assertFalse(service.metronome.isPlaying());
    KeyMapping learned = (KeyMapping) keys.midiMappingsAdapter.items.get(0);
    assertEquals(KeyMapping.TYPE_NOTE, learned.type);
    assertEquals(60, learned.number);

    // The note plays, at the tempo a new main screen shows (60); its Note Off does nothing; the
    // note again stops.
    send(0x90, 60, 100);
    assertTrue(service.metronome.isPlaying());
    assertEquals(60, service.metronome.playerState.bpm);
    // 0x80 is Note Off; only the Note On toggles play, so the metronome keeps playing.
    send(0x80, 60, 0);
    assertTrue(service.metronome.isPlaying());
    send(0x90, 60, 100);
    assertFalse(service.metronome.isPlaying());
  }

  @Test
  public void theParserReadsMessagesAsTheKeyboardSendsThem() throws Exception {
    // Note 60 on channel 0 adds 1 bpm, CC 64 on channel 1 adds 5, program 5 on channel 0 takes 1.
    mappings.add(new KeyMapping(KeyMapping.TYPE_NOTE, 0, 60, MappedAction.INCREASE_BPM_1, PlayMode.NORMAL, 0));
    mappings.add(new KeyMapping(KeyMapping.TYPE_CC, 1, 64, MappedAction.INCREASE_BPM_5, PlayMode.NORMAL, 0));
    mappings.add(new KeyMapping(KeyMapping.TYPE_PROGRAM, 0, 5, MappedAction.DECREASE_BPM_1, PlayMode.NORMAL, 0));
    int bpm = service.metronome.playerState.bpm;

    // Running status across packets: two notes; a Note On with velocity 0 is a release.
    send(0x90, 60, 100);
    // Running status: these packets carry no status byte, so the earlier 0x90 applies; 60 90 is a
    // second Note On and 60 0 a release, giving +2 in all.
    send(60, 90);
    send(60, 0);
    assertEquals(bpm + 2, service.metronome.playerState.bpm);
    // A real-time byte inside a message is skipped; Start/Stop (real-time) act on nothing: Start
    // does not play, Stop does not stop a playing metronome.
    send(0x90, 0xF8, 60, 100);
    assertEquals(bpm + 3, service.metronome.playerState.bpm);
    // 0xFA is Start and 0xFC Stop.
    send(0xFA);
    assertFalse(service.metronome.isPlaying());
    service.metronome.start();
    idle();
    send(0xFC);
    assertTrue(service.metronome.isPlaying());
    service.metronome.stop(false);
    idle();
    // A note on another channel or unmapped, pitch bend and a SysEx: nothing; then the CC (channel
    // 2), released (value 0), and a program change.
    send(0x91, 60, 100, 0x90, 61, 100, 0xE0, 0, 64, 0xF0, 0x7E, 60, 0xF7);
    assertEquals(bpm + 3, service.metronome.playerState.bpm);
    // CC 64 at 127 on channel 2 adds 5, the value-0 release adds nothing, program 5 takes 1: bpm +
    // 3 + 5 - 1 = bpm + 7.
    send(0xB1, 64, 127, 0xB1, 64, 0, 0xC0, 5);
    assertEquals(bpm + 7, service.metronome.playerState.bpm);
    // A SysEx left open swallows the rest of the packet; a status byte cuts a message short.
    send(0xF0, 0x7E, 0x90, 60, 100);
    // 0xC0 arrives before the velocity byte, so the note is dropped and program 5 takes 1, leaving
    // bpm + 6.
    send(0x90, 60, 0xC0, 5);
    assertEquals(bpm + 6, service.metronome.playerState.bpm);
  }
}
