/*
 * submit replaces the list with a copy and redraws every row. onCreateViewHolder inflates a row,
 * and RowHolder looks up its title, subtitle and delete views once. onBindViewHolder hands each
 * holder and its item to the binder, which decides how the row looks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of key mappings, MIDI mappings or saved profiles; the binder fills each row
 * (layout key_mapping_row).
 */
public final class MappingAdapter extends RecyclerView.Adapter {
    public final ItemBinder binder;
    public List items = new ArrayList();

    public MappingAdapter(ItemBinder binder) {
        this.binder = binder;
    }

    /**
     * The profile list's form; the flag is unused.
     */
    public MappingAdapter(ItemBinder binder, byte flags) {
        this.binder = binder;
    }

    /**
     * Shows a new list (null shows an empty one).
     */
    public final void submit(List list) {
        // The copy means later changes to the caller's list do not show until the next submit.
        items = list != null ? new ArrayList(list) : new ArrayList();
        // Rebinds every row with no animation, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_mapping_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only RowHolder.
        binder.bind((RowHolder) holder, items.get(position));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final android.widget.TextView title;
        public final android.widget.TextView subtitle;
        public final View deleteButton;
        /** The binder of a keyboard row (KeyMappingClickListener reads its callback). */
        public ItemBinder owner;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text1);
            subtitle = view.findViewById(R.id.text2);
            deleteButton = view.findViewById(R.id.mapping_delete);
        }
    }
}
