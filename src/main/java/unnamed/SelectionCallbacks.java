/*
 * Redraw hooks for one item or for the whole list.
 */
package unnamed;

/**
 * Told when an item's selection state or the whole list changed, to redraw it.
 */
public interface SelectionCallbacks {
    void onItemChanged(Object item);

    void onDataChanged();
}
