package unnamed;

/**
 * Marks an object that EventCallback hands events to; LayerSet is one.
 */
public interface LayerObserver {
}
