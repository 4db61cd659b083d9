/*
 * Dispatches each LiveData value by constructor: the one with an adapter treats every value as
 * keyboard mappings, whatever kind it was given, and the other chooses by kind. The device case
 * keeps one MIDI connection on the activity and reconnects only when the chosen device's id
 * changes.
 */
package unnamed;

import android.media.midi.MidiDeviceInfo;
import android.view.View;

import androidx.lifecycle.Observer;

import com.melvario.metronome.settings.KeyMapActivity;

import java.util.List;

/**
 * LiveData observers of KeyMapActivity. Kind 0: the attached MIDI devices (the first with an
 * output port is listened to); 2: the licence status (the screen closes when it is known and not
 * unlocked); 2 with an adapter: the keyboard mappings of the mode; 3: the MIDI mappings.
 */
public final class ObserverCallback implements Observer {
    public final KeyMapActivity activity;
    public final int kind;
    public final MappingAdapter adapter;

    public ObserverCallback(KeyMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.adapter = null;
    }

    public ObserverCallback(int kind, KeyMapActivity activity, MappingAdapter adapter) {
        this.activity = activity;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object value) {
        KeyMapActivity activity = this.activity;
        if (adapter != null) {
            List mappings = (List) value;
            adapter.submit(mappings);
            // A null or empty list shows the empty-state view; submit receives the list as is,
            // null included.
            activity.emptyKeyboardState.setVisibility(mappings == null || mappings.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        switch (kind) {
            case 0: {
                MidiDeviceInfo device = null;
                // A null device list counts as no devices.
                if (value != null) {
                    for (Object info : (List) value) {
                        if (((MidiDeviceInfo) info).getOutputPortCount() > 0) {
                            device = (MidiDeviceInfo) info;
                            break;
                        }
                    }
                }
                MidiDeviceInfo current = activity.connectedDevice;
                // Same id as the connected device: nothing to do, and learning keeps running.
                if (device != null && current != null && device.getId() == current.getId()) {
                    return;
                }
                // Another device or none: learning and the old connection end.
                activity.stopMidiLearning(true);
                if (activity.midiHelper == null) {
                    // Stays null without MIDI support.
                    activity.midiHelper = MidiHelper.create(activity);
                }
                if (activity.midiHelper != null) {
                    // The old connection is closed even when the new device is null, so losing the
                    // device disconnects.
                    activity.midiHelper.close();
                    if (device != null) {
                        activity.midiHelper.open(device);
                    }
                }
                // Without a helper nothing is open, so no device is recorded as connected.
                activity.connectedDevice = activity.midiHelper != null ? device : null;
                activity.updateMidiStatus();
                return;
            }
            case 2: {
                LicenseStatus status = (LicenseStatus) value;
                // null and STATUS_UNKNOWN mean the status is not known yet, so the screen stays
                // open.
                if (status != null && status != LicenseStatus.STATUS_UNKNOWN && status != LicenseStatus.STATUS_UNLOCKED) {
                    activity.finish();
                }
                return;
            }
            default:
                // Kind 3, and any other kind without an adapter, takes the MIDI mappings path.
                activity.midiMappingsAdapter.submit((List) value);
                activity.updateMidiStatus();
                return;
        }
    }
}
