/*
 * Animator listener that copies each animated value into one of two fields of an AnimatedDrawable
 * and then redraws both the drawable and its host view. The kind number picks which field is
 * written.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final AnimatedDrawable drawable;

    public AnimatorValueUpdater(AnimatedDrawable target, int i) {
        this.kind = i;
        this.drawable = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        AnimatedDrawable target = this.drawable;
        switch (i) {
            // Kind 0 expects an Integer animator. Any other kind casts to Float, so an animator of
            // the wrong value type throws ClassCastException on its first frame.
            case 0:
                target.animatedInt = (Integer) valueAnimator.getAnimatedValue();
                target.invalidateSelf();
                target.hostView.invalidate();
                return;
            default:
                target.animatedFloat = (Float) valueAnimator.getAnimatedValue();
                target.invalidateSelf();
                target.hostView.invalidate();
                return;
        }
    }
}
