/*
 * Shows the items of a bound BaseDataSource in a RecyclerView. bind registers the adapter as the
 * source's listener and redraws; getItemCount and onBindViewHolder then read the source on every
 * call. Rows are MetronomeViewHolders while rows is set, and plain one-line rows otherwise. A
 * plain row's tap and long press are dispatched on the runtime type of the click and long-click
 * targets. rows is checked each time a holder is created, so it should be set before the list
 * first lays out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a library list screen (the setlists list): one row per item of the list source the
 * screen binds, showing the item's name; a tap hands the item to the click target (SetlistLauncher:
 * opens the setlist in live mode; a SelectionListener: the preset is chosen), a long press to the
 * long-click target (SetlistLauncher: the row's edit/delete menu). Row ids come from the id
 * helper (TypedAdapterHelper kind 22 for setlists).
 */
public final class LibraryListAdapter extends RecyclerView.Adapter implements DataSetChangeListener {
    public final Object clickTarget;
    public final TypedAdapterHelper ids;
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final Object longClickTarget;
    public BaseDataSource source;
    // The presets list's rows (ListController sets it): the first commit's row (MetronomeViewHolder) with
    // its favourite star and row menu; null: plain one-line rows.
    public RowListener rows;

    public LibraryListAdapter(Object clickTarget, TypedAdapterHelper ids, ActivityContext activity, LifecycleOwner owner, Object longClickTarget) {
        this.clickTarget = clickTarget;
        this.ids = ids;
        this.activity = activity;
        this.owner = owner;
        this.longClickTarget = longClickTarget;
    }

    // The list source announces its changes to this adapter (kind 0 keeps its listener in first).
    public final void bind(BaseDataSource source) {
        this.source = source;
        source.first = this;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no bound source the list is empty rather than failing.
        return source != null ? source.size2() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder created while rows is set is a MetronomeViewHolder; otherwise a plain
        // simple_list_item_1 row is inflated.
        if (rows != null) {
            return new MetronomeViewHolder(LayoutInflater.from(parent.getContext()), parent, rows);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView supplies positions below the count reported by size2 at the last notify.
        final Object item = source.getItem(position);
        // For these holders the item must be a SongData or a Preset, since anything else fails the
        // Preset cast. The holder handles its own clicks, so none of the listeners below are set.
        if (holder instanceof MetronomeViewHolder) {
            // A preset row is keyed by the preset's uuid, a song row by the song's.
            ((MetronomeViewHolder) holder).bind(item instanceof SongData
                    ? new ListItem((SongData) item, null, PresetSongKey.ofSong(((SongData) item).uuid), "")
                    : new ListItem(null, (Preset) item, PresetSongKey.ofPreset(((Preset) item).uuid), ""));
            return;
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(NameFilter.nameOf(item));
        // The listener captures this binding's item, so each row dispatches its own item when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first matching branch wins. A SelectionListener target ignores items that
                // are not Presets, and a target of none of these types makes the tap do nothing.
                if (clickTarget instanceof SetlistLauncher) {
                    ((SetlistLauncher) clickTarget).openLiveMode((SetlistEntity) item);
                } else if (clickTarget instanceof SelectionListener && item instanceof Preset) {
                    ((SelectionListener) clickTarget).select((Preset) item);
                } else if (clickTarget instanceof ItemListener) {
                    // The exercise list's row binder (RowBinder): the tapped item is loaded.
                    ((ItemListener) clickTarget).onItemClicked(item);
                }
            }
        });
        // When the long-click target is neither type, no long-click listener is set on the row
        // here.
        if (longClickTarget instanceof RowBinder) {
            // The exercise list's row menu.
            holder.itemView.setOnLongClickListener(v -> ((RowBinder) longClickTarget).showMenu(v, item));
        }
        if (longClickTarget instanceof SetlistLauncher) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((SetlistLauncher) longClickTarget).showMenu(v, (SetlistEntity) item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
