/*
 * RecyclerView adapter over a list of MidiDeviceInfo, where each row is a single TextView showing
 * the device name. Binding attaches a MidiConnectClickListener and tells it whether that row's
 * device is the one connected. The connection is read from the MidiConfigActivity behind the
 * callback at bind time, so a changed connection appears only after the next notify.
 */
package unnamed;

import android.media.midi.MidiDeviceInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The attached MIDI devices of the MIDI configuration screen (the callback's activity), one row
 * each; a tap connects the device, or disconnects it when it is the connected one.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    /**
     * setDevices replaces the whole list. It must not be null, since getItemCount reads its size.
     */
    public List devices;
    public final ActivityCallback callback;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public DeviceListAdapter(List devices, ActivityCallback callback) {
        this.devices = devices;
        this.callback = callback;
    }

    public final void setDevices(List devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the platform's one-line list item, whose root is a TextView, which is why the
        // cast is needed.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        final MidiDeviceInfo info = (MidiDeviceInfo) devices.get(position);
        holder.text.setText(MidiConnection.deviceName(info));
        MidiConnection connection = ((com.melvario.metronome.midi.MidiConfigActivity) callback.activity).connection;
        // Devices are matched by MidiDeviceInfo id, e.g. a connection whose device has id 4 marks
        // only the row whose info also has id 4.
        boolean connected = connection != null && connection.deviceInfo != null && connection.deviceInfo.getId() == info.getId();
        holder.text.setOnClickListener(new MidiConnectClickListener(this, info, connected));
    }

    public final void notifyDeviceOpened(MidiDeviceInfo info) {
        // Rebinds every row, so each row reads the connected state again.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return devices.size();
    }
}
