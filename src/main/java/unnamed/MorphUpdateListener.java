/*
 * Animator listener that forwards each frame's progress to a transition, together with the two
 * views it morphs between.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class MorphUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MorphTransition transition;
    public final View fromView;
    public final View toView;

    public MorphUpdateListener(MorphTransition transition, View fromView, View toView) {
        this.transition = transition;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View toView = this.toView;
        // The animator's current interpolated fraction, passed unchanged as the transition
        // progress.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        transition.applyProgress(fromView, toView, animatedFraction);
    }
}
