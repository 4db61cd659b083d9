/*
 * Finishes an asynchronous MIDI device open for a MidiConnection. A result whose id still matches
 * the connection's openRequestId is stored on the connection and its output port 0 is connected to
 * a MidiInputReceiver. The device is then remembered in SharedPreferences and announced to
 * listeners. A stale result has its device closed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;

import java.io.IOException;

public final class MidiOpenListener implements MidiManager.OnDeviceOpenedListener {
    public final MidiDeviceInfo deviceInfo;
    public final int deviceId;
    public final MidiOpenCallback[] outputs;
    public final MidiConnection host;

    public MidiOpenListener(MidiConnection host, MidiOpenCallback[] outputs, int deviceId, MidiDeviceInfo deviceInfo) {
        this.host = host;
        this.outputs = outputs;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onDeviceOpened(MidiDevice device) {
        // Taking the callback and clearing slot 0 means a repeated onDeviceOpened finds null and
        // does nothing.
        MidiOpenCallback callback = outputs[0];
        outputs[0] = null;
        if (callback != null) {
            MidiConnection connection = host;
            // A mismatch marks an outdated request, which skips straight to closing the device.
            if (deviceId == connection.openRequestId) {
                if (device == null) {
                    callback.onStatusChanged("Failed to open MIDI device");
                    return;
                }
                connection.device = device;
                MidiDeviceInfo msg = deviceInfo;
                connection.deviceInfo = msg;
                MidiOutputPort port = device.openOutputPort(0);
                connection.outputPort = port;
                if (port == null) {
                    callback.onStatusChanged("Failed to open output port");
                    // The device is already stored on the connection at this point, so close runs
                    // with it in place.
                    connection.close();
                    return;
                }
                port.connect(new MidiInputReceiver(connection));
                SharedPreferences.Editor editor = connection.prefs.edit();
                // The device id and its name, product and manufacturer properties are saved under
                // midiLastDevice keys, and apply writes them in the background.
                editor.putInt("midiLastDeviceId", msg.getId());
                editor.putString("midiLastDeviceName", msg.getProperties().getString("name"));
                editor.putString("midiLastDeviceProduct", msg.getProperties().getString("product"));
                editor.putString("midiLastDeviceManufacturer", msg.getProperties().getString("manufacturer"));
                editor.apply();
                connection.listeners.notifyDeviceOpened(msg);
                callback.onCancelled();
                return;
            }
            if (device != null) {
                try {
                    device.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
