package unnamed;

import com.melvario.metronome.MetronomeService;

/**
 * The service's MIDI listener: a Note On, Control Change or Program Change that is mapped in the
 * key-mapping screen (MappingRepository) for the service's play mode runs its action. While that
 * screen learns a message (MidiLearnFlags), nothing runs.
 */
public final class MidiCommandListener {
    public final MetronomeService service;

    public MidiCommandListener(MetronomeService service) {
        this.service = service;
    }

    public void onMidiMessage(int type, int channel, int number) {
        if (MidiLearnFlags.active.get()) {
            return;
        }
        AdsManager.initialize(service);
        MappingRepository repository = (MappingRepository) AdsManager.storeProvider.get();
        KeyMapping mapping = repository.findConflict(type, channel, number, service.playMode);
        if (mapping != null) {
            mapping.perform(service);
        }
    }
}
