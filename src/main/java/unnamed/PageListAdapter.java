/*
 * Binds one page of the export screen to a session of items. The constructor installs a session
 * listener that refreshes the rows and then runs itemListener, and attaches the adapter to the
 * page's RecyclerView. Each row shows an item's name and is checked when the screen has that
 * item's uuid selected. A click flips the check and reports the new state to the screen. The
 * page's view context must be the ExportActivity, because the constructor casts it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronomepro.activities.ExportActivity;

/**
 * One page of the export screen: the items of its session as check rows in the page's list;
 * a click selects or deselects the item on the screen.
 */
public final class PageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PageComponent {
    public final View page;
    public final ExportActivity activity;
    public final SessionRequest session;
    public final int kind;
    // Run once the session's items are loaded (the saved-selection restore).
    public Runnable itemListener;
    public boolean loaded;

    public PageListAdapter(Activity activity, ExportActivity selection, View page, Object source) {
        // The session comes from the pager adapter when the source is one, otherwise from the
        // source as a data source; the activity serves as lifecycle owner, and filter, mapper and
        // comparator are passed as null.
        this(page, source instanceof ExportPagerAdapter
                ? ((ExportPagerAdapter) source).createSession((LifecycleOwner) activity)
                : ((ExportDataSource) source).createSession((LifecycleOwner) activity), null, null, null, 0);
    }

    public PageListAdapter(View page, SessionRequest session, Object filter, ItemMapper mapper, ListComparator comparator, int kind) {
        this.page = page;
        this.activity = (ExportActivity) page.getContext();
        this.session = session;
        this.kind = kind;
        // A comparator only fills an empty order, so an order the session already has is kept.
        if (comparator != null && session.order == null) {
            session.order = comparator;
        }
        // Assigning replaces any earlier listener, so only the adapter built last on this session
        // hears of loads. The rows are refreshed before itemListener runs, so the restore works on
        // the current items.
        session.listener = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                if (itemListener != null) {
                    itemListener.run();
                }
            }
        };
        // The platform list id is tried first, then the app's own; a page with neither gets no
        // list, and the adapter is never shown.
        RecyclerView list = page.findViewById(android.R.id.list);
        if (list == null) {
            list = page.findViewById(com.melvario.metronome.R.id.list);
        }
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(page.getContext()));
            list.setAdapter(this);
        }
    }

    // The saved selection is applied: show the rows with their check state.
    public void load() {
        loaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return session.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the platform multiple-choice row, a CheckedTextView, which onBindViewHolder
        // relies on when it casts itemView.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object item = session.getItem(position);
        final String uuid = ExportActivity.getItemUuid(item);
        final CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(ListComparator.nameOf(item));
        // Selection is keyed by uuid, so an item without one is shown unchecked.
        row.setChecked(uuid != null && activity.isItemSelected(uuid));
        // A new listener is set on every bind, so a recycled row acts on the item it now shows,
        // captured in the final locals.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on items without a uuid change nothing.
                if (uuid != null) {
                    // The row is flipped first, and its new checked state is what the screen is
                    // told.
                    row.setChecked(!row.isChecked());
                    activity.setItemSelected(item, uuid, row.isChecked());
                }
            }
        });
    }

    /**
     * Nothing to release when the screen stops.
     */
    @Override
    public void onStop() {
    }
}
