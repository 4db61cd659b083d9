/*
 * Callback for a tapped list row; it receives the row's item unchanged.
 */
package unnamed;

/**
 * Told when a list row is tapped, with the item the row shows.
 */
public interface ItemListener {
    void onItemClicked(Object item);
}
