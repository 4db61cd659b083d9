/*
 * Listener shared by two owners, chosen by kind. Kind 0 clears a FlashOverlay's background on both
 * end and cancel. Kind 1 loops a pulse animation while the view is paused and resets the view's
 * scale when cancelled. The cancelled flag carries a cancel over to the end callback that follows
 * it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End and cancel of an animation; kind selects the owner. Kind 0: a FlashOverlay fade, after
 * which the overlay is transparent again. Kind 1: a StopAfterXControlView's pulse set, which
 * runs again while the view is paused and leaves the view at full size when stopped.
 */
public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;
    /**
     * Set by onAnimationCancel and cleared by the next onAnimationEnd; only kind 1 uses it.
     */
    public boolean cancelled;

    public AnimatorStateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            ((FlashOverlay) owner).overlay.setBackgroundColor(0);
        } else if (kind == 1) {
            com.melvario.metronome.ui.StopAfterXControlView view =
                    (com.melvario.metronome.ui.StopAfterXControlView) owner;
            // Animator.cancel() reports onAnimationCancel before onAnimationEnd, so the flag set
            // there stops this restart; an end without a cancel restarts the same animator while
            // the view is paused.
            if (view.paused && !cancelled) {
                animation.start();
            }
            // Reset here so the next run, started anew, can loop again.
            cancelled = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (kind == 0) {
            ((FlashOverlay) owner).overlay.setBackgroundColor(0);
        } else if (kind == 1) {
            cancelled = true;
            View view = (View) owner;
            // Scale 1.0 returns the view to full size from whatever point the pulse was stopped
            // at.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
