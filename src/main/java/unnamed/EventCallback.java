/*
 * A single-method callback that is handed a LayerObserver when an event fires.
 */
package unnamed;

public interface EventCallback {
    void onEvent(LayerObserver observer);
}
