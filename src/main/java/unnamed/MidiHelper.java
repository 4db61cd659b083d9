/*
 * Learns MIDI input for the key-mapping screen from one device at a time. create returns a helper
 * only when the platform has MIDI, and ties its close to the activity's destruction. open asks
 * MidiManager for the device and connects its first output port to receiver. Each packet then goes
 * through parse, which decodes channel messages and posts a (type, channel, number) triple to the
 * listeners for each wanted one. open and close synchronize on the helper, and generation lets
 * close discard an open that completes afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to one MIDI device for the key-mapping screen: Note On, Control Change (value above 0)
 * and Program Change reach the listeners on the main thread as (type, channel, number).
 */
public final class MidiHelper {
    public final MidiManager midiManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // MidiLearnListener
    public final List listeners = new CopyOnWriteArrayList();
    public MidiDevice device;
    public MidiOutputPort port;
    /**
     * Status of the last channel message, reused when data bytes arrive without a status byte; 0
     * means none is remembered.
     */
    public int runningStatus;
    // Counts close() calls, so a device that opens after its close is closed at once.
    public int generation;

    /**
     * Every packet goes straight to parse; the timestamp is not used.
     */
    public final MidiReceiver receiver = new MidiReceiver() {
        @Override
        public void onSend(byte[] msg, int offset, int count, long timestamp) {
            parse(msg, offset, count);
        }
    };

    public MidiHelper(MidiManager midiManager) {
        this.midiManager = midiManager;
    }

    /**
     * Null when the device has no MIDI support. The device is closed when the screen is destroyed.
     */
    public static MidiHelper create(android.app.Activity activity) {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MIDI)) {
            return null;
        }
        MidiManager manager = (MidiManager) activity.getSystemService(Context.MIDI_SERVICE);
        if (manager == null) {
            return null;
        }
        final MidiHelper helper = new MidiHelper(manager);
        // When the activity is not a LifecycleOwner, nothing closes the helper automatically, so
        // the caller must call close.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        helper.close();
                    }
                }
            });
        }
        return helper;
    }

    /**
     * The name the device reports, else its product or maker, else "MIDI".
     */
    public static String deviceName(MidiDeviceInfo info) {
        Bundle properties = info.getProperties();
        String[] keys = {MidiDeviceInfo.PROPERTY_NAME, MidiDeviceInfo.PROPERTY_PRODUCT, MidiDeviceInfo.PROPERTY_MANUFACTURER};
        for (String key : keys) {
            String value = properties.getString(key);
            // Empty strings are skipped as well as missing ones, so a blank name falls back to the
            // product and then the manufacturer.
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "MIDI";
    }

    /**
     * Opens the device and listens to its first output port.
     */
    public final synchronized void open(MidiDeviceInfo info) {
        // The generation at request time. If close runs before the device opens, the counts differ
        // and the device is closed as soon as it arrives.
        final int openGeneration = generation;
        midiManager.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
            @Override
            public void onDeviceOpened(MidiDevice opened) {
                if (opened == null) {
                    return;
                }
                // Checked under the same lock as close, so close cannot run between the check and
                // the assignments.
                synchronized (MidiHelper.this) {
                    if (openGeneration != generation) {
                        try {
                            opened.close();
                        } catch (IOException e) {
                            // already closed
                        }
                        return;
                    }
                    device = opened;
                    port = opened.openOutputPort(0);
                    // If the port cannot be opened, the device is still held but nothing reaches
                    // receiver.
                    if (port != null) {
                        port.connect(receiver);
                    }
                }
            }
        }, handler);
    }

    public final synchronized void close() {
        // Raised first, so any open still pending is discarded when it completes.
        generation++;
        if (port != null) {
            try {
                port.disconnect(receiver);
                port.close();
            } catch (IOException | RuntimeException e) {
                // already closed
            }
            port = null;
        }
        if (device != null) {
            try {
                device.close();
            } catch (IOException e) {
                // already closed
            }
            device = null;
        }
        // Reset so the next device does not continue the previous one's running status.
        runningStatus = 0;
    }

    /**
     * Channel messages with running status; real-time and system bytes are skipped.
     */
    public final void parse(byte[] data, int offset, int count) {
        int pos = offset;
        int end = offset + count;
        while (pos < end) {
            int b = data[pos] & 0xFF;
            // Only system bytes 0xF0 to 0xF7 clear running status. Real-time bytes from 0xF8 up
            // can be interleaved anywhere and leave it set. A system message's own data bytes are
            // then dropped as stray data.
            if (b >= 0xF0) {
                if (b < 0xF8) {
                    runningStatus = 0;
                }
                pos++;
                continue;
            }
            int status;
            if (b >= 0x80) {
                status = b;
                runningStatus = b;
                pos++;
            } else if (runningStatus != 0) {
                status = runningStatus;
            } else {
                // A data byte with no status to belong to is dropped on its own.
                pos++;
                continue;
            }
            int command = status & 0xF0;
            // Program Change and Channel Pressure carry one data byte, and other channel messages
            // carry two. For example, C2 05 gives command 0xC0, channel 2, number 5.
            int length = (command == 0xC0 || command == 0xD0) ? 1 : 2;
            if (pos + length > end) {
                // A message cut off by the end of the packet is dropped and parsing of this packet
                // ends.
                return;
            }
            int d1 = data[pos] & 0x7F;
            int d2 = length == 2 ? data[pos + 1] & 0x7F : 0;
            pos += length;
            int channel = status & 0x0F;
            // Note On with velocity 0 and Control Change with value 0 are not dispatched, so key
            // releases and zero values are never learned. For example, 91 3C 40 dispatches a note
            // on channel 1, number 60.
            if (command == 0x90 && d2 > 0) {
                dispatch(KeyMapping.TYPE_NOTE, channel, d1);
            } else if (command == 0xB0 && d2 > 0) {
                dispatch(KeyMapping.TYPE_CC, channel, d1);
            } else if (command == 0xC0) {
                dispatch(KeyMapping.TYPE_PROGRAM, channel, d1);
            }
        }
    }

    public final void dispatch(final int type, final int channel, final int number) {
        // Posted so listeners always run on the main thread, whichever thread parse ran on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listeners) {
                    ((MidiLearnListener) listener).onMidiMessage(type, channel, number);
                }
            }
        });
    }
}
