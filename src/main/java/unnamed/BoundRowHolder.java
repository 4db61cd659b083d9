/*
 * A row holder that delegates drawing to another ViewHolderBinder and keeps the last bound item.
 * Its single click listener, set in the constructor, sends that item to the ItemListener.
 */
package unnamed;

import android.view.View;

/**
 * A list row shown by another row holder (row) whose taps go, with the bound item, to action.
 */
public final class BoundRowHolder extends ViewHolderBinder {
    public final ViewHolderBinder row;
    public final ItemListener action;
    public Object item;

    public BoundRowHolder(View itemView, ViewHolderBinder row, ItemListener action) {
        super(itemView);
        this.row = row;
        this.action = action;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind have nothing to report.
                if (BoundRowHolder.this.item != null) {
                    BoundRowHolder.this.action.onItemClicked(BoundRowHolder.this.item);
                }
            }
        });
    }

    @Override
    public void bind(Object value) {
        // The item is stored before delegating, so a tap always reports the value most recently
        // bound to this recycled row.
        this.item = value;
        row.bind(value);
    }
}
