/*
 * Builds a collection screen's bottom-sheet content around the toolbar and an optional
 * add_preset_list view. When the updater is a SelectionModel, the list shows presets and then
 * songs, each checked through that model. Otherwise, when the row handler is a CheckableItems, the
 * list shows presets only, with their checks read from and written to those rows. In both cases
 * the adapter's lists are refilled from repository LiveData observed with the owner's lifecycle,
 * so updates stop when the owner is destroyed. handleBack closes the sheet holder stored in sheet
 * when it is open.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;

/**
 * The content of a collection screen's bottom sheet: its toolbar, the two lists it shows (first,
 * second: StoppableComponents, set when built), the sheet holder (sheet) and the handlers of its
 * rows, its close button and its updates. With a SelectionModel as updater (the setlist editor's
 * sheet), its add_preset_list offers the presets and songs to check into the setlist.
 */
public final class BottomSheetController {
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final View view;
    public final Object rowHandler;
    public final Object closeHandler;
    public final String collection;
    public final Object updater;
    public final Toolbar toolbar;
    public Object sheet;
    public Object first;
    public Object second;
    // AdapterHolder of the sheet's list, once built.
    public Object adapterHolder;
    public boolean started;
    // The sheet's pager (ViewPagerItems whose target holds its StoppableItem pages), once built.
    public Object pager;

    public BottomSheetController(ActivityContext activity, LifecycleOwner owner, View view, Object rowHandler, Object closeHandler,
                                 String collection, Object updater) {
        this.activity = activity;
        this.owner = owner;
        this.view = view;
        this.rowHandler = rowHandler;
        this.closeHandler = closeHandler;
        this.collection = collection;
        this.updater = updater;
        // The toolbar is looked up by id in the inflated view, so a layout without presets_toolbar
        // leaves it null.
        this.toolbar = view.findViewById(R.id.presets_toolbar);
        androidx.recyclerview.widget.RecyclerView list = view.findViewById(R.id.add_preset_list);
        // The SelectionModel updater is checked before the CheckableItems row handler, so it wins
        // when both apply. When neither applies, or the layout has no add_preset_list, the list
        // stays unwired and adapterHolder stays null.
        if (list != null && updater instanceof SelectionModel) {
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            final PickAdapter adapter = new PickAdapter((SelectionModel) updater);
            list.setAdapter(adapter);
            adapterHolder = adapter;
            Repositories.presets(activity).observePresets().observe(owner, new androidx.lifecycle.Observer() {
                @Override
                public void onChanged(Object presets) {
                    // Each emission replaces the whole list and rebinds every row. Preset
                    // positions come first, so a change in the number of presets shifts every song
                    // row.
                    adapter.presets = (java.util.List) presets;
                    adapter.notifyDataSetChanged();
                }
            });
            Repositories.songs(activity).observeSongs().observe(owner, new androidx.lifecycle.Observer() {
                @Override
                public void onChanged(Object songs) {
                    adapter.songs = (java.util.List) songs;
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (list != null && rowHandler instanceof CheckableItems) {
            // A collection's sheet (rows of ExerciseActionHub kind 11): the presets, each checked
            // while in the collection; a tap adds it to the collection or takes it out.
            final CheckableItems rows = (CheckableItems) rowHandler;
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            // Adapts the rows to a SelectionModel so the same PickAdapter serves both sheets: a
            // row's check shows isChecked, and a tap sets the opposite state.
            final PickAdapter adapter = new PickAdapter(new SelectionModel() {
                @Override
                public boolean containsItem(Object item) {
                    return rows.isChecked(item);
                }

                @Override
                public void onSelectionChanged(Object item, boolean selected) {
                    rows.setChecked(item, selected);
                }
            });
            list.setAdapter(adapter);
            adapterHolder = new AdapterHolder(adapter);
            // Only presets are observed here, so songs keeps its initial empty list and every row
            // of this sheet is a preset.
            Repositories.presets(activity).observePresets().observe(owner, new androidx.lifecycle.Observer() {
                @Override
                public void onChanged(Object presets) {
                    adapter.presets = (java.util.List) presets;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The sheet's list of the presets, then the songs, each checked while selected; a tap selects
     * or deselects it.
     */
    public static final class PickAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        /**
         * Both the check mark and the tap toggle go through this model; the adapter holds no
         * selection state of its own.
         */
        public final SelectionModel selection;
        public java.util.List presets = new java.util.ArrayList();
        public java.util.List songs = new java.util.ArrayList();

        public PickAdapter(SelectionModel selection) {
            this.selection = selection;
        }

        @Override
        public int getItemCount() {
            // Both lists start empty rather than null, so the count is 0 before the first LiveData
            // emission.
            return presets.size() + songs.size();
        }

        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new androidx.recyclerview.widget.RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            // Positions run over presets first, then songs. For example, with 3 presets, position
            // 4 maps to songs.get(1).
            final Object item = position < presets.size() ? presets.get(position) : songs.get(position - presets.size());
            android.widget.CheckedTextView row = (android.widget.CheckedTextView) holder.itemView;
            row.setText(NameFilter.nameOf(item));
            // The check is read from the selection on every bind, so a rebind after a change shows
            // the current state.
            row.setChecked(selection.containsItem(item));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flips the item's current membership rather than trusting the row's
                    // drawn state, which can be stale after a list update.
                    selection.onSelectionChanged(item, !selection.containsItem(item));
                    // getAdapterPosition is used instead of the bound position, which can be
                    // outdated by a later insert or removal. The rebind then redraws the check
                    // mark from the selection.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }
    }

    // Back inside the sheet: the sheet holder closes its open part and consumes the press; false
    // when nothing was open (the caller then collapses the sheet itself).
    public boolean handleBack() {
        // The instanceof test also covers a null sheet, in which case the method returns false.
        if (sheet instanceof BottomSheetHolder && ((BottomSheetHolder) sheet).isOpen()) {
            ((BottomSheetHolder) sheet).close();
            return true;
        }
        return false;
    }
}
