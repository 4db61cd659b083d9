/*
 * Creates the library state, points every section and the toggle back at this adapter, and hands
 * the state and listener holder out through one-element arrays. Rows are addressed by a flat
 * position that sectionAt splits across the sections in NavigationState order. View type, holder
 * kind and binding all come from the section found. The constructor also hooks the collections
 * source to the listeners and starts loading favourites in the background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

import java.util.Set;

/**
 * Builds the library's NavigationState (handed back through sink[0], its change listeners through
 * listenerSink[0]) and is the list adapter that shows the state's sections one after another.
 */
public final class NavigationStateFactory extends RecyclerView.Adapter {
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final BaseDataSource filter;
    public final MenuBuilder menuBuilder;
    public final ActivityHolder currentActivity;
    public final Set expandedCategories;
    public final NavigationState state;
    public final ListenerHolder listeners;

    public NavigationStateFactory(ActivityContext activity, LifecycleOwner owner, BaseDataSource filter, MenuBuilder menuBuilder,
                                  ActivityHolder currentActivity, ListenerHolder[] listenerSink, NavigationState[] sink,
                                  Set expandedCategories, LibraryActions actions) {
        this.activity = activity;
        this.owner = owner;
        this.filter = filter;
        this.menuBuilder = menuBuilder;
        this.currentActivity = currentActivity;
        this.expandedCategories = expandedCategories;
        this.state = new NavigationState(activity, actions);
        this.listeners = new ListenerHolder();
        // Wired before the state is handed out through sink, so callers never receive a section
        // without its adapter.
        for (Section section : state.sections()) {
            section.adapter = this;
        }
        state.toggle.adapter = this;
        // sink and listenerSink need at least one slot each; index 0 receives the value.
        sink[0] = state;
        listenerSink[0] = listeners;
        // The collections (categories) list tells the presenter through the listeners once it
        // has loaded or changed.
        filter.first = new DataSetChangeListener() {
            @Override
            public void notifyDataSetChanged() {
                listeners.notifyListeners();
            }
        };
        // Runs last, after the holder and listeners exist; the query result arrives later through
        // holder.result.
        loadFavourites(activity, currentActivity);
    }

    // Reads the account's favourite keys into holder.favourites on the repository executor, then
    // posts them as the holder's result (the presenter counts them and shows its rows).
    public static void loadFavourites(android.content.Context context, final ActivityHolder holder) {
        final MultiTypeHolder repository = AppServiceLocator.getRepository(context);
        holder.store = repository;
        ((java.util.concurrent.Executor) repository.tertiary).execute(new Runnable() {
            @Override
            public void run() {
                // performBlocking waits for the query on this executor thread, not on the
                // caller's.
                Set keys = (Set) androidx.room.util.DBUtil.performBlocking((com.melvario.metronome.persistence.MetronomeDb) repository.secondary,
                        true, false, new LibraryQuery(4, repository.getCurrentUserId()));
                // Clearing and refilling happen under the set's lock, so code synchronizing on it
                // never sees a half-filled set; postValue then delivers the same set object on the
                // main thread.
                synchronized (holder.favourites) {
                    holder.favourites.clear();
                    holder.favourites.addAll(keys);
                }
                holder.result.postValue(holder.favourites);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sums all five sections on every call, so the count follows section changes without
        // caching.
        int count = 0;
        for (Section section : state.sections()) {
            count += section.items.size();
        }
        return count;
    }

    /** The section holding the row at position, and the row's index inside it in index[0]. */
    public final Section sectionAt(int position, int[] index) {
        // Example with section sizes 1, 5, 1, 0, 3: position 7 passes the tip (6 left), the nav
        // rows (1 left) and the divider (0 left), skips the empty placeholder and lands on result
        // row 0. A position at or past the total throws.
        for (Section section : state.sections()) {
            if (position < section.items.size()) {
                index[0] = position;
                return section;
            }
            position -= section.items.size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        // The index is computed and discarded; only the section's type matters here.
        return sectionAt(position, new int[1]).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NavigationState.TYPE_TIP:
                return new CollectionRowHolder(inflater, parent);
            case NavigationState.TYPE_DIVIDER:
                return new PlainRowHolder(inflater.inflate(R.layout.library_divider_row, parent, false));
            case NavigationState.TYPE_PLACEHOLDER:
                return new PlainRowHolder(inflater.inflate(R.layout.library_placeholder_row, parent, false));
            // The default covers TYPE_NAV, which both the navigation rows and the collections use.
            default:
                return new NavRowHolder(inflater.inflate(R.layout.library_nav_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = new int[1];
        Section section = sectionAt(position, index);
        ((ViewHolderBinder) holder).bind(section.items.get(index[0]));
    }

    /** Divider and placeholder rows: nothing to bind. */
    public static final class PlainRowHolder extends ViewHolderBinder {
        public PlainRowHolder(View view) {
            super(view);
        }

        // A row of the given layout under parent.
        public PlainRowHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
            super(inflater.inflate(layout, parent, false));
        }

        @Override
        public void bind(Object value) {
        }
    }

    /** A navigation or collection row: icon, title, count; a tap runs the row's action. */
    public static final class NavRowHolder extends ViewHolderBinder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public NavRowHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.preset_type);
            title = view.findViewById(R.id.text1);
            subtitle = view.findViewById(R.id.text2);
        }

        @Override
        public void bind(Object value) {
            final NavItem item = (NavItem) value;
            title.setText(item.title);
            subtitle.setText(item.subtitle);
            // A null subtitle removes the line from the layout instead of showing empty text.
            subtitle.setVisibility(item.subtitle != null ? View.VISIBLE : View.GONE);
            if (item.iconRes != 0) {
                icon.setImageResource(item.iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so rows without an icon keep the same layout
                // as rows with one.
                icon.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on every bind because holders are recycled across rows; it
            // captures this bind's item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.action != null) {
                        item.action.run();
                    }
                }
            });
        }
    }
}
