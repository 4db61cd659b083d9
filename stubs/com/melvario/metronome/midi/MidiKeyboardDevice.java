package com.melvario.metronome.midi;

import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiReceiver;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for a MIDI keyboard attached to the phone (a USB or Bluetooth MIDI device, which the
 * app reaches through android.media.midi's MidiManager). A device with one output port: what a run
 * gives it to send goes, as the bytes given, to the receivers connected to that port. Under
 * Robolectric the test shadows of MidiManager, MidiDevice and MidiOutputPort answer from the
 * attached devices.
 */
public final class MidiKeyboardDevice {
    public static final List<MidiKeyboardDevice> attached = new CopyOnWriteArrayList<>();

    public final MidiDeviceInfo info;
    public final List<MidiReceiver> receivers = new CopyOnWriteArrayList<>();

    public MidiKeyboardDevice(int id, String name) {
        Bundle properties = new Bundle();
        properties.putString(MidiDeviceInfo.PROPERTY_NAME, name);
        info = new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, id, 0, 1, new String[0], new String[] {"out"},
                properties, false, MidiDeviceInfo.PROTOCOL_UNKNOWN);
    }

    public static MidiKeyboardDevice of(MidiDeviceInfo info) {
        for (MidiKeyboardDevice device : attached) {
            if (device.info.getId() == info.getId()) {
                return device;
            }
        }
        return null;
    }

    /** Sends the bytes from the output port, as one packet. */
    public void send(int... bytes) throws IOException {
        byte[] msg = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            msg[i] = (byte) bytes[i];
        }
        // Each receiver gets the packet through MidiReceiver's three-argument send, so its
        // timestamp is 0, while a real USB MIDI device stamps each packet with the time it
        // arrived.
        for (MidiReceiver receiver : receivers) {
            receiver.send(msg, 0, msg.length);
        }
    }
}
