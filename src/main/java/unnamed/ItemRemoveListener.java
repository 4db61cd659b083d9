/*
 * Removal callback that takes the adapter position of the entry to drop.
 */
package unnamed;

/**
 * An edit screen whose list entries can be removed (swipe or delete button), by position.
 */
public interface ItemRemoveListener {
    void removeItem(int position);
}
