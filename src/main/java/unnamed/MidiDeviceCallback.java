/*
 * Tracks MIDI device arrivals and removals for a MidiDeviceMonitor. An added device is opened
 * automatically when nothing is connected or pending, it has output ports and the owner supports
 * it. A removal disconnects only when the removed device matches currentDevice by name, product
 * and id. Both paths refresh the owner.
 */
package unnamed;

import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;

public final class MidiDeviceCallback extends MidiManager.DeviceCallback  {
    public final MidiDeviceMonitor owner;

    public MidiDeviceCallback(MidiDeviceMonitor midi) {
        owner = midi;
    }

    @Override
    public void onDeviceAdded(MidiDeviceInfo device) {
        owner.refresh();
        if (owner.device == null && !owner.pending && device.getOutputPortCount() > 0) {
            if (owner.isSupported(device)) {
                // pending is set before open, so another arrival during the open can't start a
                // second one.
                owner.pending = true;
                owner.open(device, new ExerciseActionHub(owner, 28));
            }
        }
    }

    @Override
    public void onDeviceRemoved(MidiDeviceInfo midiDeviceInfo) {
        MidiDeviceInfo current = owner.currentDevice;
        boolean disconnect = current != null && midiDeviceInfo != null;
        if (disconnect) {
            String name1 = midiDeviceInfo.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
            String name2 = current.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
            // Two null names count as equal, but one null and one set do not: null against "Keys"
            // blocks the disconnect.
            boolean sameName = name1 == null && name2 == null || name1 != null && name1.equals(name2);
            String product1 = midiDeviceInfo.getProperties().getString(MidiDeviceInfo.PROPERTY_PRODUCT);
            String product2 = current.getProperties().getString(MidiDeviceInfo.PROPERTY_PRODUCT);
            boolean sameProd = product1 == null && product2 == null || product1 != null &&
                    product1.equals(product2);
            int id1 = midiDeviceInfo.getId();
            int id2 = current.getId();
            boolean sameId = id1 == id2;
            disconnect = sameName && sameProd && sameId;
        }
        if (disconnect) {
            owner.disconnect();
        }
        owner.refresh();
    }
}
