/*
 * Wraps a RecyclerView and a TextView found among its children, with ids android.R.id.list and
 * R.id.empty_text. It shows the text instead of the list when the adapter has no items and an
 * empty text has been set. initViews looks up both children lazily on first use, so they must
 * already be in the layout when an adapter or empty text is set. While the view is in a window, a
 * data observer re-checks the empty state whenever the adapter reports a full change.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvario.metronome.res.R;

/**
 * a list view
 */
public class MyListView extends FrameLayout {

    private TextView emptyView;
    private RecyclerView recyclerView;

    private CharSequence emptyText;
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver adapterObserver;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The observer moves from the old adapter to the new one, so the old adapter no longer
     * triggers updates here.
     */
    public void setListAdapter(RecyclerView.Adapter adapter) {
        unregisterAdapterObserver();
        this.adapter = adapter;
        if (recyclerView != null) {
            // If not initialized yet, the following code will be called during initialization!
            recyclerView.setAdapter(adapter);
        }
        registerAdapterObserver();
        updateEmptyState();
    }

    public RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    public void setEmptyText(CharSequence text) {
        initViews();
        if (emptyView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        emptyView.setText(text);
        emptyText = text;
        updateEmptyState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerAdapterObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterAdapterObserver();
    }

    private void registerAdapterObserver() {
        // The null check on adapterObserver prevents a second registration when both
        // setListAdapter and onAttachedToWindow run.
        if (adapter != null && adapterObserver == null) {
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                // Only onChanged is overridden, so item insertions or removals reported through
                // the finer notify calls do not re-check the empty state.
                @Override
                public void onChanged() {
                    updateEmptyState();
                }
            };
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    private void unregisterAdapterObserver() {
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }
    }

    private void updateEmptyState() {
        initViews();
        if (adapter != null) {
            // The empty text is shown only when both conditions hold; zero items with no empty
            // text set still shows the empty list.
            if (adapter.getItemCount() == 0 && emptyText != null) {
                emptyView.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
            }
        }
    }

    private void initViews() {
        if (recyclerView == null) {
            emptyView = (TextView) findViewById(R.id.empty_text);
            emptyView.setVisibility(GONE);

            View rawListView = findViewById(android.R.id.list);
            if (rawListView == null) {
                throw new RuntimeException("Your content must have a ListView whose id attribute is " +
                        "'android.R.id.list'");
            }
            if (!(rawListView instanceof RecyclerView)) {
                throw new RuntimeException("Content has view with id attribute 'android.R.id.list' " +
                        "that is not a ListView class");
            }
            // recyclerView is assigned before updateEmptyState runs below, so its nested initViews
            // call returns at once instead of recursing.
            recyclerView = (RecyclerView)rawListView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);

            if (emptyText != null) {
                emptyView.setText(emptyText);
            }
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                updateEmptyState();
            }
        }
    }
}
