/*
 * ItemTouchHelper that keeps the callback it was built with, so callers can still reach that
 * callback.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The drag-and-swipe helper of an editor's list (an ItemTouchHelper over a DragHelperBuilder's
 * callback); startDrag starts a drag from a row's handle.
 */
public final class DragHelper extends ItemTouchHelper {
    public final DragHelperBuilder callback;

    public DragHelper(DragHelperBuilder callback) {
        super(callback);
        // The callback is kept because the base class does not hand it back out.
        this.callback = callback;
    }
}
