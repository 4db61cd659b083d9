/*
 * Click listener selected by kind; kind 28 makes a PadView take its click target as its velocity,
 * and other kinds do nothing.
 */
package unnamed;

import android.view.View;

/**
 * Click listener made with an owner and a kind. Kind 28: a PadView switches to its click target,
 * through its velocity listener when one is set.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DispatchingClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 28) {
            PadView pad = (PadView) owner;
            // When a velocity listener is set, it decides what happens with the target; otherwise
            // the pad sets the velocity itself.
            if (pad.velocityListener != null) {
                pad.velocityListener.onSelected(pad.clickTarget);
            } else {
                pad.setVelocity(pad.clickTarget);
            }
        }
    }
}
