/*
 * Pairs a WheelView with its attached scroll listener. scrollListener is null until it is set.
 */
package unnamed;

/**
 * Ties a wheel to the scroll listener currently registered on it for the BPM controls, so the
 * listener can be taken off while the wheel is moved from code.
 */
public final class WheelBinding {
    public final WheelView wheel;
    public Object scrollListener;

    public WheelBinding(WheelView wheel) {
        this.wheel = wheel;
    }
}
