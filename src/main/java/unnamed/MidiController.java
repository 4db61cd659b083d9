/*
 * Keeps every MIDI device that has an output port open for the metronome service and connects all
 * of their output ports to one MidiInputParser. Devices present at construction are opened at
 * once, and ones attached later come through deviceCallback. Both paths deliver on the main-looper
 * handler. Opened devices and ports are recorded under the devices lock, so closeDevices can
 * disconnect and close them together. The parser hands decoded messages to listeners.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.melvario.metronome.MetronomeService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens every MIDI device that has an output port; MidiInputParser reads the bytes they send and
 * hands the messages to the listeners. Devices plugged in later are opened through deviceCallback.
 */
public final class MidiController {
    public final MetronomeService service;
    public final MidiManager midiManager;
    /**
     * Copy-on-write, so listeners can be added or removed while a message is being delivered to
     * them.
     */
    public final List<MidiCommandListener> listeners = new CopyOnWriteArrayList<>();
    public final List<MidiDevice> devices = new ArrayList<>();
    public final List<MidiOutputPort> ports = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Status byte of the last channel message, for running status (MidiInputParser).
    public int runningStatus;
    // One line per message read (MidiInputParser).
    public final MutableLiveData logger = new MutableLiveData();

    /**
     * Only additions are handled; a removed device stays in devices and ports until closeDevices.
     */
    public final MidiManager.DeviceCallback deviceCallback = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo device) {
            openDevice(device);
        }
    };

    /**
     * One parser object serves every port of every device, so all of them share the runningStatus
     * kept here.
     */
    public final MidiInputParser receiver = new MidiInputParser(this);

    public MidiController(MetronomeService service) {
        this.service = service;
        MidiManager manager = null;
        // Without the MIDI feature, midiManager stays null: no callback is registered and
        // openDevice returns at once.
        if (service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MIDI)) {
            manager = (MidiManager) service.getSystemService(Context.MIDI_SERVICE);
        }
        midiManager = manager;
        if (midiManager != null) {
            midiManager.registerDeviceCallback(deviceCallback, handler);
            for (MidiDeviceInfo info : midiManager.getDevices()) {
                openDevice(info);
            }
        }
    }

    public void openDevice(MidiDeviceInfo info) {
        // A device without output ports gives nothing to read, so it is not opened.
        if (midiManager == null || info.getOutputPortCount() == 0) {
            return;
        }
        midiManager.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
            @Override
            public void onDeviceOpened(MidiDevice device) {
                // A null device means the open failed, and nothing is recorded.
                if (device == null) {
                    return;
                }
                // Locked on devices because closeDevices walks both lists under the same lock.
                synchronized (devices) {
                    devices.add(device);
                    // Every output port is opened, not only the first, and each one is connected
                    // to the shared receiver.
                    for (int i = 0; i < device.getInfo().getOutputPortCount(); i++) {
                        MidiOutputPort port = device.openOutputPort(i);
                        if (port != null) {
                            port.connect(receiver);
                            ports.add(port);
                        }
                    }
                }
            }
        }, handler);
    }

    public void closeDevices() {
        synchronized (devices) {
            // Each port is detached from the receiver before it is closed. A failure on one port
            // does not stop the rest.
            for (MidiOutputPort port : ports) {
                try {
                    port.disconnect(receiver);
                    port.close();
                } catch (IOException | RuntimeException e) {
                    // already closed
                }
            }
            ports.clear();
            // Devices are closed only after all of their ports.
            for (MidiDevice device : devices) {
                try {
                    device.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            devices.clear();
        }
    }
}
