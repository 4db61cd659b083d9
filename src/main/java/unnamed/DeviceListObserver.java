/*
 * LiveData observer for the MIDI device list. It makes sure the activity has a MidiConnection,
 * passes the list to the adapter, and updates the status text while no device is open.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;

import java.util.List;

/**
 * Shows the current MIDI device list on the configuration screen (kind 0).
 */
public final class DeviceListObserver implements Observer {
    public final MidiConfigActivity activity;
    public final int kind;

    public DeviceListObserver(MidiConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        List devices = (List) value;
        // Once the list shows, a tap on a row can connect.
        if (activity.connection == null) {
            activity.connection = new MidiConnection(activity);
        }
        activity.deviceAdapter.setDevices(devices);
        // The status text changes only while no device is open: an empty list shows
        // midi_no_devices, and any other list shows midi_pick_device.
        if (activity.connection == null || activity.connection.device == null) {
            activity.connectionStatus.setText(devices.isEmpty() ? R.string.midi_no_devices : R.string.midi_pick_device);
        }
    }
}
