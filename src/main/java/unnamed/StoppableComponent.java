/*
 * Base for list screens that tracks a started flag and wires a RecyclerView to an adapter at
 * construction. The constructor finds the list and empty-text views, binds a LibraryListAdapter to
 * the data source, and installs a RecyclerView adapter with a vertical linear layout. onStart and
 * onStop flip started; onStop then calls the stop hook, and onStart applies a waiting scroll
 * state. Most other methods are empty hooks for subclasses to override, while showMessage switches
 * between the empty text and the list.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;

/**
 * A component that runs while its screen is shown and is stopped when it goes away.
 * List screens build on it: it holds the list view (R.id.list) and its empty text
 * (R.id.empty_text), the filter text and a scroll state waiting to be applied.
 */
public abstract class StoppableComponent {
    public View rootView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /** Scroll state to apply on the next start; null once applied. */
    public Parcelable pendingState;
    public BaseDataSource dataSource;
    public Object adapterFactory;
    public String filterText;
    public boolean started;

    /**
     * The no-argument form leaves every view null, so onStart and showMessage skip their view
     * work.
     */
    public StoppableComponent() {
    }

    public StoppableComponent(View rootView, BaseDataSource dataSource, Object adapterFactory) {
        this.rootView = rootView;
        this.dataSource = dataSource;
        this.adapterFactory = adapterFactory;
        this.recyclerView = rootView.findViewById(R.id.list);
        if (this.recyclerView == null) {
            // Falls back to the platform list id when the layout has no R.id.list.
            this.recyclerView = rootView.findViewById(android.R.id.list);
        }
        this.emptyView = rootView.findViewById(R.id.empty_text);
        // A row adapter shows the source's items; an adapter given as factory shows the rows.
        if (adapterFactory instanceof LibraryListAdapter && dataSource != null) {
            ((LibraryListAdapter) adapterFactory).bind(dataSource);
        }
        if (adapterFactory instanceof RecyclerView.Adapter && recyclerView != null) {
            // A layout manager is set here only when the factory is a RecyclerView adapter;
            // otherwise onStart restores scroll only if one was set elsewhere.
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            recyclerView.setAdapter((RecyclerView.Adapter) adapterFactory);
        }
    }

    /**
     * Stops the component's work; does nothing by default.
     */
    public void stop() {
    }

    public void onStart() {
        started = true;
        // A saved scroll state is applied once the list has a layout manager.
        if (pendingState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(pendingState);
            // Cleared after use so a later start doesn't jump back. If there is no layout manager
            // yet, the state is kept for the next start.
            pendingState = null;
        }
    }

    public void onStop() {
        started = false;
        // started is cleared before stop runs, so isActive already reports false inside stop.
        stop();
    }

    public boolean isActive() {
        return started;
    }

    public void observe(LifecycleOwner owner) {
    }

    public final void filter(String text) {
        setFilterText(text);
    }

    public void setFilterText(String text) {
        this.filterText = text;
    }

    public boolean isContentReady() {
        return true;
    }

    public void onRetry() {
    }

    public void showEmptyMessage(boolean isSearchResult) {
        // Both empty-message paths end in showNoMatchMessage, which does nothing unless
        // overridden.
        showNoMatchMessage(isSearchResult);
    }

    public void showNoMatchMessage(boolean isFiltering) {
    }

    /** Shows the text in place of the list; 0 hides it and shows the list again. */
    public final void showMessage(int textRes) {
        if (emptyView != null) {
            if (textRes == 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setText(textRes);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (recyclerView != null) {
            // The list and the message are never shown together: any nonzero text hides the list.
            recyclerView.setVisibility(textRes == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public final void showEmptyText(int textRes) {
        showMessage(textRes);
    }
}
