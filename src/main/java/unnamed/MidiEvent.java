/*
 * A channel event with its absolute tick, collected per track by MidiWriter, which sorts events by
 * tick and turns ticks into deltas when writing.
 */
package unnamed;

/**
 * One channel event of a MIDI track at an absolute tick (status byte and two data bytes).
 */
public final class MidiEvent {
    public int tick;
    public final int status;
    public final int data1;
    public final int data2;

    public MidiEvent(int tick, int status, int data1, int data2) {
        this.tick = tick;
        this.status = status;
        this.data1 = data1;
        this.data2 = data2;
    }
}
