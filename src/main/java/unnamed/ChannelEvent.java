/*
 * Packs one parsed MIDI message into a Runnable that, when run, fans it out to every listener of
 * the device it came from.
 */
package unnamed;

/**
 * A Control Change (number and value) or Program Change (program only) that MidiInputParser read
 * from a MIDI device, handed to the device's listeners on the main thread. A controller set to 0
 * (a button released) reaches no listener.
 */
public final class ChannelEvent implements Runnable {
    public final MidiController device;
    public final int type;
    public final int channel;
    public final int number;
    public final int value;

    public ChannelEvent(MidiController device, int channel, int controller, int value) {
        this.device = device;
        this.type = KeyMapping.TYPE_CC;
        this.channel = channel;
        this.number = controller;
        this.value = value;
    }

    /**
     * A program change has no value byte, so value is fixed at 1 to keep run from treating it as a
     * release.
     */
    public ChannelEvent(MidiController device, int channel, int program) {
        this.device = device;
        this.type = KeyMapping.TYPE_PROGRAM;
        this.channel = channel;
        this.number = program;
        this.value = 1;
    }

    @Override
    public void run() {
        if (value == 0) {
            return;
        }
        // Listeners get type, channel and number; value only filters.
        for (MidiCommandListener listener : device.listeners) {
            listener.onMidiMessage(type, channel, number);
        }
    }
}
