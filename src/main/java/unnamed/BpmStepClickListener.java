/*
 * Each button carries a fixed signed step and passes it to the listener's step method; with no
 * listener, a click does nothing.
 */
package unnamed;

import android.view.View;

/**
 * A -5/-1/+1/+5 BPM button.
 */
public final class BpmStepClickListener implements View.OnClickListener {
    public final BpmListener listener;
    public final int delta;

    public BpmStepClickListener(BpmListener listener, int delta) {
        this.listener = listener;
        this.delta = delta;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.step(delta);
        }
    }
}
