package unnamed;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Handler;
import android.os.Looper;

import com.melvario.metronome.midi.MidiConfigActivity;

import java.io.IOException;
import java.util.Locale;

/**
 * The MIDI configuration screen's test connection: opens one device, listens on its first output
 * port and writes each incoming message to the screen's log.
 */
public final class MidiConnection {
    public final MidiConfigActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MidiDevice device;
    public MidiDeviceInfo deviceInfo;
    public MidiOutputPort outputPort;

    public final MidiReceiver receiver = new MidiReceiver() {
        @Override
        public void onSend(byte[] msg, int offset, int count, long timestamp) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < count; i++) {
                text.append(String.format(Locale.US, "%02X ", msg[offset + i] & 0xFF));
            }
            final String line = text.toString().trim();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.appendLog(line);
                }
            });
        }
    };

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
    }

    public final void open(final MidiDeviceInfo info) {
        close();
        MidiManager midiManager = (MidiManager) activity.getSystemService(Context.MIDI_SERVICE);
        if (midiManager == null) {
            return;
        }
        midiManager.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
            @Override
            public void onDeviceOpened(MidiDevice opened) {
                if (opened == null) {
                    activity.appendLog("Failed to open MIDI device");
                    return;
                }
                device = opened;
                deviceInfo = info;
                outputPort = opened.openOutputPort(0);
                if (outputPort == null) {
                    activity.appendLog("Failed to open output port");
                    close();
                    return;
                }
                outputPort.connect(receiver);
                activity.connectionStatus.setText(MidiConnection.deviceName(info));
                activity.appendLog("Connected: " + MidiConnection.deviceName(info));
            }
        }, handler);
    }

    public final void close() {
        try {
            if (outputPort != null) {
                outputPort.disconnect(receiver);
                outputPort.close();
            }
            if (device != null) {
                device.close();
            }
        } catch (IOException e) {
            // already closed
        }
        outputPort = null;
        device = null;
        deviceInfo = null;
    }
}
