/*
 * Shows on the MIDI configuration screen how opening a device went. Failure messages from
 * MidiOpenCallback appear as they come, and the end of the request shows a connected-to line with
 * the device name.
 */
package unnamed;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;

/**
 * Shows on the MIDI configuration screen how connecting to the device named deviceName went.
 */
public final class MidiConnectCallback implements MidiOpenCallback {
    public final int kind;
    public final MidiConfigActivity activity;
    public final String deviceName;

    public MidiConnectCallback(int kind, MidiConfigActivity activity, String deviceName) {
        this.kind = kind;
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override
    public void onStatusChanged(String message) {
        activity.showStatus(message);
    }

    @Override
    public void onCancelled() {
        // onCancelled is MidiOpenCallback's success signal, which is why it shows the connected
        // message rather than a cancel.
        activity.showStatus(activity.getString(R.string.midi_connected_to, deviceName));
    }
}
