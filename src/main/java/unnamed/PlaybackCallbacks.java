/*
 * Two no-argument callbacks, onShow and onHide, for implementers to handle.
 */
package unnamed;

public interface PlaybackCallbacks {
    void onShow();
    void onHide();
}
