/*
 * Builds a format 1 standard MIDI file in memory. addItem appends a preset's bars at tick length,
 * records a tempo change there and adds notes through addNote. addNote files each note-on and its
 * note-off into one track per sound category. toBytes then writes the header, a tempo track built
 * from tempos, and the category tracks in first-use order, turning absolute ticks into delta
 * times. length is where the next item starts and where the tempo track ends.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Writes presets as a standard MIDI file (format 1): a tempo track, then one track per sound
 * category on the drum channel. Items are appended one after another; length is the end tick.
 */
public final class MidiWriter {
    /**
     * Ticks per quarter note. At 480 with four clicks per beat, each click spans 120 ticks.
     */
    public static final int RESOLUTION = 480;
    /**
     * Zero-based channel 9, which is channel 10 in 1-based numbering: the General MIDI percussion
     * channel.
     */
    private static final int DRUM_CHANNEL = 9;

    public final int resolution;
    public final LinkedHashMap<String, MidiTrack> tracks = new LinkedHashMap<>();
    // Tempo changes as {tick, microseconds per quarter note}.
    public final ArrayList<int[]> tempos = new ArrayList<>();
    public int length;

    public MidiWriter(int resolution) {
        this.resolution = resolution;
    }

    /**
     * Appends bars bars of the preset: accent on the first beat, a beat click on the others and
     * subdivision clicks between them.
     */
    public final void addItem(Preset item, int bars) {
        if (item == null || bars <= 0) {
            return;
        }
        // Counts below one are raised to one and a non-positive tempo becomes 120 BPM, so every
        // item has at least one click per beat.
        int beats = Math.max(1, item.beatsPerBar);
        int clicks = Math.max(1, item.clicksPerBeat);
        float bpm = item.bpm > 0 ? item.bpm : 120;
        // Microseconds per quarter note; at 120 BPM this is 60000000 / 120 = 500000.
        tempos.add(new int[]{length, Math.round(60000000f / bpm)});
        // Integer division: at resolution 480 with 3 clicks each click is 160 ticks, and with 7
        // clicks it is 68. The beat still advances a full resolution.
        int clickTicks = resolution / clicks;
        int tick = length;
        for (int bar = 0; bar < bars; bar++) {
            for (int beat = 0; beat < beats; beat++) {
                for (int click = 0; click < clicks; click++) {
                    // Index 0 is the bar's downbeat, 1 the other beats and 2 the subdivisions; the
                    // actual sounds come from DrumKit.
                    MidiSound sound = DrumKit.METRONOME_SOUNDS[click != 0 ? 2 : (beat == 0 ? 0 : 1)];
                    // The bar's first click gets velocity 127 and all others 100, and each note
                    // lasts half a click. For example, one 4/4 bar with 2 clicks at 480 puts the
                    // accent at 0, a subdivision at 240 and a beat at 480, each lasting 120 ticks.
                    addNote(sound, tick + click * clickTicks, click == 0 && beat == 0 ? 127 : 100, clickTicks / 2);
                }
                tick += resolution;
            }
        }
        // The next item starts where this one ended; two 4/4 bars from tick 0 leave length at
        // 3840.
        length = tick;
    }

    public final void addNote(MidiSound sound, int tick, int velocity, int duration) {
        // Insertion-ordered by category, which fixes the order of the tracks in the file.
        MidiTrack track = tracks.get(sound.category);
        if (track == null) {
            track = new MidiTrack(sound.category);
            tracks.put(sound.category, track);
        }
        track.events.add(new MidiEvent(tick, 0x90 | DRUM_CHANNEL, sound.note, velocity));
        // A duration below 1 becomes 1, so the note-off always falls after its note-on. It uses
        // status 0x80 with velocity 0.
        track.events.add(new MidiEvent(tick + Math.max(1, duration), 0x80 | DRUM_CHANNEL, sound.note, 0));
    }

    public final byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The track count includes the tempo track, which is written first.
        writeHeader(out, tracks.size() + 1);
        // Tempo track.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int last = 0;
        for (int[] tempo : tempos) {
            // Delta from the previous tempo. A tempo earlier than one already written gets delta 0
            // rather than a negative value.
            writeVarInt(data, Math.max(0, tempo[0] - last));
            last = Math.max(last, tempo[0]);
            data.write(0xFF);
            data.write(0x51);
            data.write(3);
            // The three tempo bytes are written most significant first, as the Set Tempo meta
            // event requires; 500000 is written 07 A1 20.
            data.write(tempo[1] >> 16 & 0xFF);
            data.write(tempo[1] >> 8 & 0xFF);
            data.write(tempo[1] & 0xFF);
        }
        // End of track is placed at length, so the tempo track lasts as long as the notes.
        writeVarInt(data, Math.max(0, length - last));
        writeEnd(data);
        writeChunk(out, data.toByteArray());
        for (MidiTrack track : tracks.values()) {
            data = new ByteArrayOutputStream();
            // Characters outside ASCII are replaced by the charset when the name becomes bytes for
            // the Track Name meta event.
            byte[] name = track.name.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            writeVarInt(data, 0);
            data.write(0xFF);
            data.write(0x03);
            writeVarInt(data, name.length);
            data.write(name, 0, name.length);
            // Copied so sorting leaves the track's own list in call order.
            ArrayList<MidiEvent> events = new ArrayList<>(track.events);
            // Stable by tick, so a note-off before a note-on at the same tick keeps its place.
            Collections.sort(events, (a, b) -> Integer.compare(a.tick, b.tick));
            int prev = 0;
            for (MidiEvent event : events) {
                // Sorted ticks never go back, and the max keeps every delta non-negative
                // regardless.
                int tick = Math.max(prev, event.tick);
                writeVarInt(data, tick - prev);
                prev = tick;
                // Every event carries its full status byte; running status is not used when
                // writing.
                data.write(event.status);
                data.write(event.data1 & 0x7F);
                data.write(event.data2 & 0x7F);
            }
            writeVarInt(data, 0);
            writeEnd(data);
            writeChunk(out, data.toByteArray());
        }
        return out.toByteArray();
    }

    private void writeHeader(ByteArrayOutputStream out, int trackCount) {
        out.write('M');
        out.write('T');
        out.write('h');
        out.write('d');
        // Header length 6, format 1, then the track count and ticks per quarter note, all
        // big-endian.
        writeInt(out, 6);
        writeShort(out, 1);
        writeShort(out, trackCount);
        writeShort(out, resolution);
    }

    private static void writeChunk(ByteArrayOutputStream out, byte[] data) {
        out.write('M');
        out.write('T');
        out.write('r');
        out.write('k');
        // The chunk length counts only the track data that follows.
        writeInt(out, data.length);
        out.write(data, 0, data.length);
    }

    private static void writeEnd(ByteArrayOutputStream data) {
        data.write(0xFF);
        data.write(0x2F);
        data.write(0);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >> 24 & 0xFF);
        out.write(value >> 16 & 0xFF);
        out.write(value >> 8 & 0xFF);
        out.write(value & 0xFF);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >> 8 & 0xFF);
        out.write(value & 0xFF);
    }

    /**
     * Writes a MIDI variable-length quantity: seven bits per byte, most significant group first,
     * with bit 7 set on every byte but the last. buffer holds the groups reversed, so the second
     * loop writes from its low end. For example, 200 becomes 81 48. An int buffer holds four
     * groups, which covers values below 2^28.
     */
    static void writeVarInt(ByteArrayOutputStream out, int value) {
        int buffer = value & 0x7F;
        while ((value >>>= 7) != 0) {
            buffer <<= 8;
            buffer |= (value & 0x7F) | 0x80;
        }
        while (true) {
            out.write(buffer & 0xFF);
            if ((buffer & 0x80) != 0) {
                buffer >>>= 8;
            } else {
                break;
            }
        }
    }
}
