/*
 * Holds the one device the MIDI configuration screen connects to for testing. connect first closes
 * whatever is open, then raises openRequestId and asks MidiManager to open the device. The result
 * arrives through MidiOpenListener on the main-looper handler, together with the id it was created
 * with. disconnect raises the id too, so an open still in flight carries a stale id. device,
 * deviceInfo and outputPort hold the live connection, and close releases them all.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Handler;
import android.os.Looper;

import com.melvario.metronome.midi.MidiConfigActivity;

import java.io.IOException;

/**
 * The MIDI configuration screen's test connection: opens one device (MidiOpenListener), listens on
 * its first output port and writes each incoming message to the screen's log (MidiInputReceiver).
 * The device opened last is remembered in prefs.
 */
public final class MidiConnection {
    public final MidiConfigActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SharedPreferences prefs;
    // The screen's device list: told when a device opens, so its row offers to disconnect.
    public final DeviceListAdapter listeners;
    // Raised by each connect and disconnect; an open that answers an older request is closed.
    public int openRequestId;
    public MidiDevice device;
    public MidiDeviceInfo deviceInfo;
    public MidiOutputPort outputPort;

    // The device's name, else its product, else its id.
    public static String deviceName(MidiDeviceInfo info) {
        String name = info.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
        if (name == null) {
            name = info.getProperties().getString(MidiDeviceInfo.PROPERTY_PRODUCT);
        }
        return name != null ? name : "MIDI device " + info.getId();
    }

    public MidiConnection(MidiConfigActivity activity) {
        this.activity = activity;
        this.prefs = PreferenceHelper.getPreferences(activity);
        this.listeners = activity.deviceAdapter;
    }

    public final void connect(MidiDeviceInfo info, MidiOpenCallback callback) {
        close();
        // Looked up on every connect. When it is missing, the callback gets a status line and no
        // request id is used up.
        MidiManager midiManager = (MidiManager) activity.getSystemService(Context.MIDI_SERVICE);
        if (midiManager == null) {
            callback.onStatusChanged("MIDI is not supported on this device");
            return;
        }
        // Raised before the listener is built, so the listener carries the new id and any earlier
        // pending open now holds an older one.
        openRequestId++;
        midiManager.openDevice(info, new MidiOpenListener(this, new MidiOpenCallback[] {callback}, openRequestId, info), handler);
    }

    public final void disconnect() {
        // Raised before closing, so an open that completes after this call is treated as stale and
        // not attached.
        openRequestId++;
        close();
        // Redraws the rows so the device just dropped no longer offers to disconnect.
        listeners.notifyDataSetChanged();
    }

    public final void close() {
        try {
            // The port is closed before the device it belongs to.
            if (outputPort != null) {
                outputPort.close();
            }
            if (device != null) {
                device.close();
            }
        } catch (IOException e) {
            // already closed
        }
        // Cleared even when a close threw, so the next connect starts with nothing held.
        outputPort = null;
        device = null;
        deviceInfo = null;
    }
}
