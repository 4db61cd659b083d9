/*
 * Passes each MIDI message the service hears to AdDisplayHelper, together with the service's play
 * mode as it stands when the message arrives. The same note can therefore run different actions in
 * different modes.
 */
package unnamed;

import com.melvario.metronome.MetronomeService;

/**
 * The service's MIDI listener: a Note On (kind one), Control Change (kind two) or Program Change
 * (kind three) goes to AdDisplayHelper, which runs the action mapped to it for the service's play
 * mode.
 */
public final class MidiCommandListener {
    public final MetronomeService service;

    public MidiCommandListener(MetronomeService service) {
        this.service = service;
    }

    public void onMidiMessage(int type, int channel, int number) {
        if (type == KeyMapping.TYPE_NOTE) {
            AdDisplayHelper.onNoteOn(service, service.playMode, channel, number);
        } else if (type == KeyMapping.TYPE_CC) {
            AdDisplayHelper.onControlChange(service, service.playMode, channel, number);
        } else {
            AdDisplayHelper.onProgramChange(service, service.playMode, channel, number);
        }
    }
}
