/*
 * Keeps a section's rows and relays changes to the header's observer, wrapped as a kind 17
 * BaseDataSource.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows under an expandable header: its items, and the observer (a BaseDataSource kind 17
 * set by the header) told of their changes.
 */
public abstract class ChildAdapter implements SectionAdapter {
    public List items = new ArrayList();
    public BaseDataSource observer;

    @Override
    public void setObserver(AdapterObserver observer) {
        // Null clears the observer, so later setItems calls notify no one.
        this.observer = observer != null ? new BaseDataSource(17, this, observer) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Replaces the rows and tells the observer.
    public void setItems(List items) {
        // Stored, not copied, so later outside edits change the rows without a notice.
        this.items = items;
        if (observer != null) {
            observer.notifyDataSetChanged();
        }
    }
}
