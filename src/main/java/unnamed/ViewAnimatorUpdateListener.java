/*
 * Copies a ValueAnimator's float value into one of three fields of a PulseAnimation, chosen by the
 * type number given at construction. Type 0 sets animatedValue without redrawing. Type 1 sets
 * pulseValue and redraws once drawing is enabled, and any other type sets fadeValue and always
 * redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final PulseAnimation animation;

    public ViewAnimatorUpdateListener(PulseAnimation pulseAnimation, int i) {
        this.type = i;
        this.animation = pulseAnimation;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        PulseAnimation pulseAnimation = this.animation;
        switch (i) {
            case 0:
                pulseAnimation.animatedValue = (Float) valueAnimator.getAnimatedValue();
                break;
            case 1:
                Float value = (Float) valueAnimator.getAnimatedValue();
                pulseAnimation.pulseValue = value;
                // Once the pulse value drops below 5, drawPulse turns on, and this listener never
                // clears it, so every later update also invalidates the view.
                if (value.floatValue() < 5.0f) {
                    pulseAnimation.drawPulse = true;
                }
                if (pulseAnimation.drawPulse) {
                    pulseAnimation.view.invalidate();
                }
                break;
            default:
                pulseAnimation.fadeValue = (Float) valueAnimator.getAnimatedValue();
                pulseAnimation.view.invalidate();
                break;
        }
    }
}
