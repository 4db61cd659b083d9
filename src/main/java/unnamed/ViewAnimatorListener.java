/*
 * Reacts to the end of an animation in one of three ways chosen by type: clearing a banner's
 * background, restarting a control's animator while it is still running, or telling a node it
 * finished and detaching itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvario.metronome.ui.StopAfterXControlView;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    // Selects which kind of target this listener acts on
    public final int type;

    public final Object target;

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        if (i == 0) {
            ((BannerHolder) this.target).view.setBackgroundColor(0);
        } else if (i == 1) {
            super.onAnimationEnd(animator);
            StopAfterXControlView stopAfterXControlView = (StopAfterXControlView) this.target;
            if (stopAfterXControlView.running) {
                // Starting again from the end callback repeats the animation until running turns
                // false.
                stopAfterXControlView.animator.start();
            }
        } else {
            ((Node) this.target).onAnimationFinished();
            // Removing itself means the node is told only once, even if the animator is started
            // again.
            animator.removeListener(this);
        }
    }

    public ViewAnimatorListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
