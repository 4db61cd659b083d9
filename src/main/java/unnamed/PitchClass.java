/*
 * Value type for a MIDI note number: equal numbers mean equal pitches, and the number itself is
 * the hash, so it works as a map key.
 */
package unnamed;

/**
 * A pitch as its MIDI note number (60 is middle C, C4).
 */
public final class PitchClass {
    public final int midi;

    public PitchClass(int midi) {
        this.midi = midi;
    }

    public int midiNumber() {
        return midi;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PitchClass && ((PitchClass) other).midi == midi;
    }

    @Override
    public int hashCode() {
        return midi;
    }
}
