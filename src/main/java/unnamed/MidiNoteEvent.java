/*
 * Posted as a Runnable, so the note reaches the controller's listeners on the main thread as a
 * note-type message carrying channel and note number. Velocity serves only to drop Note Off.
 */
package unnamed;

/**
 * A Note On that MidiInputParser read from a MIDI device, handed to the device's listeners on the
 * main thread. Velocity 0 is the Note Off form of Note On (a key released under running status)
 * and reaches no listener.
 */
public final class MidiNoteEvent implements Runnable {
    public final MidiController device;
    public final int channel;
    public final int note;
    public final int velocity;

    public MidiNoteEvent(MidiController device, int channel, int note, int velocity) {
        this.device = device;
        this.channel = channel;
        this.note = note;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        if (velocity == 0) {
            return;
        }
        // The controller's list is copy-on-write, so a listener removed during delivery does not
        // disturb this loop.
        for (MidiCommandListener listener : device.listeners) {
            listener.onMidiMessage(KeyMapping.TYPE_NOTE, channel, note);
        }
    }
}
