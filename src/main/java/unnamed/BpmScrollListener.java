/*
 * Turns the wheel's resting item into a BPM and reports it only when scrolling finishes, never
 * mid-scroll.
 */
package unnamed;

/**
 * Reports the BPM the wheel came to rest on; item 0 is 1 BPM.
 */
public final class BpmScrollListener implements WheelScrollListener {
    public final WheelBinding binding;
    public final BpmListener listener;

    public BpmScrollListener(WheelBinding binding, BpmListener listener) {
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
        if (listener != null) {
            // The item is offset by one to match BpmWheelAdapter: item 119 reports 120 BPM.
            listener.onBpmChanged(wheel.getCurrentItem() + 1);
        }
    }
}
