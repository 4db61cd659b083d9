/*
 * Callback taking an IndexedItem and its index through onItemChanged.
 */
package unnamed;

public interface IndexedCallback {
    void onItemChanged(IndexedItem item, int index);
}
