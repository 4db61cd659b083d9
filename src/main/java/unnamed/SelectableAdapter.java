/*
 * Adapter base that keeps the current selection and redraws a single row on request.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows can be selected: it holds the selection (SelectionState) and redraws
 * an item's row when its selection changes.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter {
    public Object selection;

    // The row of item, or -1.
    public abstract int indexOf(Object item);

    public void refreshItem(Object item) {
        int position = indexOf(item);
        // An item that is not in the list (index -1) causes no redraw.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
