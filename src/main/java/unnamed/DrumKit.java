/*
 * Turns presets and songs into MIDI bytes through MidiWriter, and keeps the tables that map drum
 * strokes and metronome clicks to MIDI sounds. writeMidi adds one preset and moves events with
 * negative ticks forward by the written length. writeMidiNonNegative adds every song row and drops
 * those events instead. soundsByKey is filled once, by the static block, when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class DrumKit {

  public static final MidiSound[] METRONOME_SOUNDS = new MidiSound[]{
      new MidiSound("Metronome", 76, "Accent"),
      new MidiSound("Metronome", 77, "Beat"),
      new MidiSound("Metronome", 75, "Subdivision")
  };

  public static byte[] writeMidi(Preset item, int stressVolume) {
    MidiWriter writer = new MidiWriter(MidiWriter.RESOLUTION);
    writer.addItem(item, stressVolume);
    // Negative ticks wrap around to the end of the written length.
    for (MidiTrack track : writer.tracks.values()) {
      for (MidiEvent event : track.events) {
        if (event.tick < 0) {
          // For example, a tick of -10 with a written length of 1920 becomes 1910.
          event.tick += writer.length;
        }
      }
    }
    return writer.toBytes();
  }

  public static byte[] writeMidiNonNegative(Song songCollection) {
    MidiWriter writer = new MidiWriter(MidiWriter.RESOLUTION);

    for (SongRow row : songCollection.rows()) {
      // Each row's count is passed as the second argument of addItem.
      writer.addItem(row.libraryItem, row.count);
    }

    for (MidiTrack track : writer.tracks.values()) {
      // Kept events are gathered into a new list and then written back, so the list is never
      // changed while being iterated, which would throw ConcurrentModificationException.
      ArrayList<MidiEvent> events = new ArrayList<>();
      for (MidiEvent event : track.events) {
        if (event.tick >= 0) {
          events.add(event);
        }
      }
      track.events.clear();
      track.events.addAll(events);
    }

    return writer.toBytes();
  }

  // MidiSaveActivity's entry points: a song, or a preset repeated for bars bars.
  public static byte[] writeMidi(Song song) {
    return writeMidiNonNegative(song);
  }

  public static byte[] writePresetMidi(Preset preset, int bars) {
    // bars reaches writeMidi as stressVolume, and so becomes the second argument of addItem.
    return writeMidi(preset, bars);
  }

  /**
   * This field must stay above the static block: static initialisers run in textual order, so
   * otherwise register would put into a null map.
   */
  public static final HashMap soundsByKey = new HashMap();

  public static void register(Voice2 key, String category, int channel, String desc) {
    // A repeated key replaces the earlier sound. Distinct keys may share a number, as the Bodhran
    // strokes reuse 41 to 50 and 62 from other drums.
    soundsByKey.put(key, new MidiSound(category, channel, desc));
  }

  static {
    register(DrumPieces.DJABARA, "Djabara", 69, "Djabara");
    register(DrumPieces.DJEMBE_SLAP, "Djembe", 62, "Slap");
    register(DrumPieces.DJEMBE_TONE, "Djembe", 63, "Tone");
    register(DrumPieces.DJEMBE_BASS, "Djembe", 64, "Bass");
    register(DrumPieces.DJEMBE_CLOSED, "Djembe", 61, "Closed");
    register(DrumPieces.KENKENI_BELL, "Kenkeni", 67, "Bell");
    register(DrumPieces.KENKENI_OPEN, "Kenkeni", 50, "Open");
    register(DrumPieces.KENKENI_CLOSED, "Kenkeni", 48, "Closed");
    register(DrumPieces.SANGBAN_BELL, "Sangban", 68, "Bell");
    register(DrumPieces.SANGBAN_OPEN, "Sangban", 47, "Open");
    register(DrumPieces.SANGBAN_CLOSED, "Sangban", 45, "Closed");
    register(DrumPieces.DUNUNBA_BELL, "Dununba", 56, "Bell");
    register(DrumPieces.DUNUNBA_OPEN, "Dununba", 43, "Open");
    register(DrumPieces.DUNUNBA_CLOSED, "Dununba", 41, "Closed");
    register(DrumPieces.BODHRAN_DOWN_OPEN, "Bodhran", 41, "Down open");
    register(DrumPieces.BODHRAN_DOWN_LOW, "Bodhran", 43, "Down low");
    register(DrumPieces.BODHRAN_DOWN_MID, "Bodhran", 45, "Down mid");
    register(DrumPieces.BODHRAN_DOWN_HIGH, "Bodhran", 47, "Down high");
    register(DrumPieces.BODHRAN_UP_LOW, "Bodhran", 48, "Up low");
    register(DrumPieces.BODHRAN_UP_HIGH, "Bodhran", 50, "Up high");
    register(DrumPieces.BODHRAN_TIGHT, "Bodhran", 62, "Tight");
  }

}
