/*
 * Declares the callbacks; only the gesture report carries data, the ItemRef the gesture concerns.
 */
package unnamed;

/**
 * Events a screen of the collection flow reports to its navigator.
 */
public interface NavigatorEvents {
    void requestSync();

    void notifyReset();

    void notifyEnd();

    void notifyPause();

    void notifyDismiss();

    void notifyGesture(ItemRef gesture);
}
