/*
 * Handles a tap on a MIDI device row: with no service connection it shows a toast, a connected
 * device is disconnected and forgotten, and any other device is connected with a callback that
 * carries its name.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.midi.MidiDeviceInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvario.metronome.R;
import com.melvario.metronome.midi.MidiConfigActivity;

public final class MidiConnectClickListener implements View.OnClickListener {

    /**
     * Whether the tapped device was connected when the row was bound; it decides between
     * connecting and disconnecting.
     */
    public final boolean connected;

    public final MidiDeviceInfo deviceInfo;

    public final DeviceListAdapter adapter;

    @Override
    public final void onClick(View view) {
        MidiConfigActivity midiConfigActivity = (MidiConfigActivity) this.adapter.callback.activity;
        // Without a connection object nothing can be changed, so the tap only reports that the
        // MIDI service is not ready.
        if (midiConfigActivity.connection == null) {
            Toast.makeText(midiConfigActivity, R.string.midi_service_not_ready, Toast.LENGTH_SHORT).show();
            return;
        }
        MidiDeviceInfo midiDeviceInfo = this.deviceInfo;
        String deviceName = MidiConnection.deviceName(midiDeviceInfo);
        TextView textView = midiConfigActivity.connectionStatus;
        if (this.connected) {
            textView.setText(midiConfigActivity.getString(R.string.midi_disconnecting_from, deviceName));
            // Removing all four saved keys forgets the last device, so it is not picked up again
            // by whatever reads these keys.
            SharedPreferences.Editor edit = midiConfigActivity.connection.prefs.edit();
            edit.remove("midiLastDeviceId");
            edit.remove("midiLastDeviceName");
            edit.remove("midiLastDeviceProduct");
            edit.remove("midiLastDeviceManufacturer");
            edit.apply();
            midiConfigActivity.connection.disconnect();
            // The final status is shown right after disconnect is called, without waiting for a
            // callback.
            midiConfigActivity.showStatus(midiConfigActivity.getString(R.string.midi_disconnected_from, deviceName));
            return;
        }
        textView.setText(midiConfigActivity.getString(R.string.midi_connecting_to, deviceName));
        // The device name is handed to the callback so its status text can name the device.
        midiConfigActivity.connection.connect(midiDeviceInfo, new MidiConnectCallback(0, midiConfigActivity, deviceName));
    }

    public MidiConnectClickListener(DeviceListAdapter adapter, MidiDeviceInfo midiDeviceInfo, boolean z) {
        this.adapter = adapter;
        this.deviceInfo = midiDeviceInfo;
        this.connected = z;
    }
}
