/*
 * A named track that MidiWriter fills through addNote. Events are kept in call order and sorted by
 * tick only when written.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One track of a MIDI file: its name and its events with absolute ticks.
 */
public final class MidiTrack {
    public final String name;
    public final ArrayList<MidiEvent> events = new ArrayList<>();

    public MidiTrack(String name) {
        this.name = name;
    }
}
