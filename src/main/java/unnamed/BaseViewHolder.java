/*
 * Subclasses read item and rootView to fill in the row; bind only stores the value.
 */
package unnamed;

import android.view.View;

/**
 * A list row that keeps its bound item and reports clicks on the row, with that item, to its
 * listener (when the listener is an ItemListener).
 */
public abstract class BaseViewHolder extends ViewHolderBinder {
    public final View rootView;
    public final Object listener;
    public Object item;

    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, Object listener) {
        super(itemView);
        this.rootView = itemView;
        this.listener = listener;
        // The click handler is installed once, here, and only for an ItemListener; any other
        // listener gets no row clicks.
        if (listener instanceof ItemListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                // Reads item when the click happens, so it reports the value from the latest bind,
                // or null if bind was never called.
                @Override
                public void onClick(View v) {
                    ((ItemListener) BaseViewHolder.this.listener).onItemClicked(BaseViewHolder.this.item);
                }
            });
        }
    }

    @Override
    public void bind(Object value) {
        this.item = value;
    }
}
