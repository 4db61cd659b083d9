/*
 * Immutable pair of a name and a pitch; toString returns only the name, so anything that prints a
 * Voice2 shows the sound's name.
 */
package unnamed;

/**
 * One sound of a kit: its name and, for drum sounds, the MIDI pitch that stands for it in written
 * patterns. The three metronome sounds carry no pitch.
 */
public final class Voice2 {
    public final String name;
    public final PitchClass pitch;

    public Voice2(String name, PitchClass pitch) {
        this.name = name;
        this.pitch = pitch;
    }

    /**
     * Wraps the MIDI number in a new PitchClass on every call.
     */
    public static Voice2 create(int midiNumber, String name) {
        return new Voice2(name, new PitchClass(midiNumber));
    }

    @Override
    public String toString() {
        return name;
    }
}
