/*
 * An adapter observer that reacts only to whole data-set changes by asking its list view to
 * recompute its empty state; the item-range callbacks are not overridden here, so they do not
 * trigger it.
 */
package com.melvario.metronome.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps MyListView's empty text in step with its adapter: a changed data set shows the text or the
 * list again.
 */
final class ListDataObserver extends RecyclerView.AdapterDataObserver {
    private final MyListView owner;

    ListDataObserver(MyListView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.updateEmptyState();
    }
}
