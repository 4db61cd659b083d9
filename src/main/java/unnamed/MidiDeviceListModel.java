/*
 * Publishes the attached MIDI devices to the configuration screen through the devices LiveData.
 * start looks up MidiManager, registers for add and remove events and fills the list. Each event
 * rebuilds the whole list from the manager. release stops the updates, and refresh then does
 * nothing until start runs again.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MIDI configuration screen's list of attached MIDI devices, kept current while started.
 * A device that cannot be listed (no MIDI support) leaves the list empty and goes to errors.
 */
public final class MidiDeviceListModel {
    // List<MidiDeviceInfo>
    public final MutableLiveData devices = new MutableLiveData(new ArrayList());
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MidiManager midiManager;
    public PendingIntent permissionIntent;
    public ErrorCallback errors;

    public final MidiManager.DeviceCallback deviceCallback = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo device) {
            refresh();
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo device) {
            refresh();
        }
    };

    public final void start(Context context, PendingIntent permissionIntent, ErrorCallback errors) {
        this.permissionIntent = permissionIntent;
        this.errors = errors;
        // When MIDI is unavailable, the error goes to the given callback and devices keeps its
        // current value, which is empty at first.
        midiManager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
        if (midiManager == null) {
            errors.onError(new UnsupportedOperationException("MIDI is not supported on this device"));
            return;
        }
        // Callbacks arrive on the main looper, which setValue in refresh requires.
        midiManager.registerDeviceCallback(deviceCallback, handler);
        refresh();
    }

    public final void refresh() {
        if (midiManager != null) {
            // A new ArrayList each time, so observers receive a new list object rather than a
            // modified one.
            List list = new ArrayList(Arrays.asList(midiManager.getDevices()));
            devices.setValue(list);
        }
    }

    public final void release() {
        if (midiManager != null) {
            midiManager.unregisterDeviceCallback(deviceCallback);
            // Nulled so that refresh leaves the list alone after release.
            midiManager = null;
        }
    }
}
