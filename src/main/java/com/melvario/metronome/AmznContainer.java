/*
 * A FrameLayout that reports each attach to and detach from a window to one optional listener, so
 * the ad adapter can treat attachment as visibility.
 */
package com.melvario.metronome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AmznContainer extends FrameLayout {
    /**
     * Receives true on attach and false on detach.
     */
    interface AttachListener {
        void onAttachChanged(boolean attached);
    }

    private AttachListener listener;

    public AmznContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called after the superclass handling; with no listener set the event is dropped.
        if (listener != null) {
            listener.onAttachChanged(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onAttachChanged(false);
        }

    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(AttachListener listener) {
        this.listener = listener;
    }
}
