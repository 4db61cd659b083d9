/*
 * Wraps a RecyclerView with id android.R.id.list and a TextView with id empty_text, showing the
 * text instead of the list when the adapter has no items and an empty text has been set.
 * ensureViews finds the children lazily on first use, gives the list a linear layout manager and
 * passes on any adapter set before that. An adapter data observer is registered when an adapter is
 * set or the view is attached, and removed on detach or when the adapter is replaced.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvario.metronome.R;

public class MyListView extends FrameLayout {

    private RecyclerView.Adapter adapter;

    private RecyclerView listView;

    private TextView emptyView;

    private RecyclerView.AdapterDataObserver dataObserver;

    private CharSequence emptyText;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListAdapter(RecyclerView.Adapter adapter) {
        // The old observer must be removed first, because a non-null dataObserver would make
        // registerDataObserver skip registering with the new adapter.
        boolean hadAdapter = this.adapter != null;
        if (hadAdapter) {
            unregisterDataObserver();
        }

        this.adapter = adapter;

        // If the children have not been looked up yet, ensureViews hands the adapter to the list
        // later.
        if (listView != null) {
            listView.setAdapter(adapter);
        }

        registerDataObserver();
        updateEmptyState();
    }

    public RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    public void setEmptyText(CharSequence emptyText) {
        ensureViews();
        if (null == emptyView) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        emptyView.setText(emptyText);
        // The text is kept so ensureViews can apply it and updateEmptyState can use it to decide
        // whether to show the empty view.
        this.emptyText = emptyText;
        updateEmptyState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerDataObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterDataObserver();
    }

    private void registerDataObserver() {
        if (null != adapter) {
            // This guard stops a second registration when both setListAdapter and
            // onAttachedToWindow call this method.
            if (null == dataObserver) {
                dataObserver = new ListDataObserver(this);
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    private void unregisterDataObserver() {
        if (null != adapter && null != dataObserver) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
    }

    /**
     * With no adapter the visibilities are left unchanged. With zero items but no empty text, the
     * list stays visible.
     */
    final void updateEmptyState() {
        ensureViews();
        if (null != adapter) {
            if (adapter.getItemCount() == 0 && null != emptyText) {
                emptyView.setVisibility(VISIBLE);
                listView.setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
                listView.setVisibility(VISIBLE);
            }
        }
    }

    private void ensureViews() {
        // Lookup runs only once, since listView stays set after the first successful pass.
        if (null == listView) {
            emptyView = (TextView) findViewById(R.id.empty_text);
            emptyView.setVisibility(GONE);

            View content = findViewById(android.R.id.list);
            if (null == content) {
                throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
            }

            if (!(content instanceof RecyclerView)) {
                throw new RuntimeException("Content has view with id attribute 'android.R.id.list' that is not a ListView class");
            }

            listView = (RecyclerView) content;
            listView.setLayoutManager(new LinearLayoutManager(getContext()));

            listView.setHasFixedSize(true);
            if (emptyText != null) {
                emptyView.setText(emptyText);
            }

            if (null != adapter) {
                listView.setAdapter(adapter);
                // This does not loop: updateEmptyState calls ensureViews again, but listView is
                // already assigned, so the lookup is skipped.
                updateEmptyState();
            }
        }
    }

}
