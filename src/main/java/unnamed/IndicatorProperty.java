/*
 * Float property adapter for animators, with two targets chosen by mode. Mode 0 maps a level
 * scaled by 10000 onto a WavyIndicatorDrawable's indicator end fraction. When the spec has a wavy
 * effect, it also animates the wave amplitude in or out as the level enters or leaves the spec's
 * ramp window. Any other mode delegates get and set to MaterialButton's static accessors.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.melvario.metronome.R;
import com.google.android.material.button.MaterialButton;

public final class IndicatorProperty extends CursorUtil {
	public final int mode;

    public IndicatorProperty(int mode) {
        this.mode = mode;
    }

	@Override
	public final void setAnimatedValue(Object obj, float f) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				WavyIndicatorDrawable drawable = (WavyIndicatorDrawable) obj;
				// The level is stored as a fraction: f = 2500 gives endFraction 0.25, and
				// getAnimatedValue multiplies it back to 2500.
				drawable.indicator.endFraction = f / 10000.0f;
				drawable.invalidateSelf();
				int level = (int) f;
				IndicatorSpec spec = drawable.spec;
				if (spec.hasWavyEffect(true)) {
					Context context = drawable.context;
					// The amplitude animator and both interpolators are created once, on first
					// use, and reused after that. ValueAnimator treats a null interpolator as
					// linear; the eased curve is kept separately in amplitudeInterpolator.
					if (drawable.amplitudeAnimator == null) {
						LinearInterpolator linearInterpolator = Interpolation.LINEAR;
						drawable.standardInterpolator = RxPlugins.loadInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
						drawable.accelerateInterpolator = RxPlugins.loadInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);
						ValueAnimator animator = new ValueAnimator();
						drawable.amplitudeAnimator = animator;
						animator.setDuration(500L);
						drawable.amplitudeAnimator.setFloatValues(0.0f, 1.0f);
						drawable.amplitudeAnimator.setInterpolator(null);
						drawable.amplitudeAnimator.addUpdateListener(new AmplitudeUpdateListener(drawable, 1));
					}
					float levelValue = level;
					// The target is 1 inside the inclusive ramp window and 0 outside it, using the
					// level truncated to int. With rampStart 0.1 and rampEnd 0.9, level 5000 gives
					// 1 and level 9500 gives 0.
					float targetAmplitude = (levelValue >= spec.rampStart * 10000.0f && levelValue <= spec.rampEnd * 10000.0f) ? 1.0f : 0.0f;
					float currentTarget = drawable.targetAmplitudeFraction;
					ValueAnimator amplitudeAnimator = drawable.amplitudeAnimator;
					// When the target changes, any running animation is cancelled. The shared
					// animator then runs forward with standard easing towards 1, or in reverse
					// with accelerate easing towards 0.
					if (targetAmplitude != currentTarget) {
						if (amplitudeAnimator.isRunning()) {
							drawable.amplitudeAnimator.cancel();
						}
						drawable.targetAmplitudeFraction = targetAmplitude;
						if (targetAmplitude == 1.0f) {
							drawable.amplitudeInterpolator = drawable.standardInterpolator;
							drawable.amplitudeAnimator.start();
							return;
						} 
						drawable.amplitudeInterpolator = drawable.accelerateInterpolator;
						drawable.amplitudeAnimator.reverse();
						return;
					}
					// If the target is unchanged and nothing is animating, the amplitude is set
					// directly to the target. If an animation is running, it is left to finish.
					if (!amplitudeAnimator.isRunning()) {
						drawable.indicator.amplitudeFraction = targetAmplitude;
						drawable.invalidateSelf();
						return;
					}
					return;
				}
				return;
			default:
				MaterialButton.c((MaterialButton) obj, f);
				return;
		}
	}

	@Override
	public final float getAnimatedValue(Object obj) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				return ((WavyIndicatorDrawable) obj).indicator.endFraction * 10000.0f;
			default:
				return MaterialButton.b((MaterialButton) obj);
		}
	}
}
