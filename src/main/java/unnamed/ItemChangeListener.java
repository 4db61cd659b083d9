/*
 * Callback interface for item additions, removals and a done signal.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemAdded(Object item);

    void onItemRemoved(Object item);

    void onDone();
}
