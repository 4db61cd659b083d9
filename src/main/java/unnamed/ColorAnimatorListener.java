/*
 * On each animation frame, reads the animator's current value as an int color and sets it as the
 * banner view's background.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	public final BannerHolder holder;

	public ColorAnimatorListener(BannerHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		int i = (Integer) animator.getAnimatedValue();
		this.holder.bannerView.setBackgroundColor(i);
	}
}
