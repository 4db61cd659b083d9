/*
 * WheelView calls started once when a turn begins and finished once when the wheel settles.
 */
package unnamed;

/**
 * Told when the user starts turning a WheelView and when it has come to rest on an item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
