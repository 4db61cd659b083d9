/*
 * Carries the action and BPM step chosen on the key-mapping screen. Each message MidiHelper
 * dispatches is forwarded with them to the screen's addMidiMapping.
 */
package unnamed;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Waits for the MIDI message to map while KeyMapActivity is learning; the first one becomes the
 * mapping of action (with the custom BPM step).
 */
public final class MidiLearnListener {
    public final KeyMapActivity activity;
    public final MappedAction action;
    public final int bpmIncrement;

    public MidiLearnListener(KeyMapActivity activity, MappedAction action, int bpmIncrement) {
        this.activity = activity;
        this.action = action;
        this.bpmIncrement = bpmIncrement;
    }

    /**
     * Runs on the main thread, because MidiHelper posts every dispatch there.
     */
    public final void onMidiMessage(int type, int channel, int number) {
        activity.addMidiMapping(action, bpmIncrement, type, channel, number);
    }
}
