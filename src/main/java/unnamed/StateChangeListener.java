/*
 * A single-method listener that receives each StateChange object.
 */
package unnamed;

/**
 * Told of a state change, delivered on the thread the change was posted to.
 */
public interface StateChangeListener {
    void onStateChanged(StateChange change);
}
