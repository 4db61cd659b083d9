/*
 * Fixed description of one sound for MidiWriter. category is the key that selects or creates its
 * track, and note is sent on the drum channel.
 */
package unnamed;

/**
 * How one sound is written to a MIDI file: the track (category) it goes to, its note number on
 * the drum channel and a short description.
 */
public final class MidiSound {
    public final String category;
    public final int note;
    public final String description;

    public MidiSound(String category, int note, String description) {
        this.category = category;
        this.note = note;
        this.description = description;
    }
}
