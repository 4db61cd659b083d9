/*
 * Runnable that shows or hides a ProgressIndicatorView, chosen by mode.
 */
package unnamed;

import android.os.SystemClock;

public final class VisibilityRunnable implements Runnable {
	public final int mode;

	public final ProgressIndicatorView indicator;

	public VisibilityRunnable(ProgressIndicatorView indicator, int mode) {
		this.mode = mode;
		this.indicator = indicator;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		ProgressIndicatorView indicator = this.indicator;
		switch (mode) {
			case 0:
				// The show time is stamped only when a show delay is set; 0 is View.VISIBLE.
				if (indicator.showDelay > 0) {
					indicator.showStartTime = SystemClock.uptimeMillis();
				}
				indicator.setVisibility(0);
				return;
			default:
				// Hiding calls changeVisibility(false, false, true) on the current drawable. The
				// view becomes INVISIBLE (4) only if neither the progress nor the indeterminate
				// drawable is still visible, and the show stamp resets to -1 either way.
				IndicatorDrawable drawable = (IndicatorDrawable) indicator.getCurrentDrawable();
				drawable.changeVisibility(false, false, true);
				if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible()) && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
					indicator.setVisibility(4);
				}
				indicator.showStartTime = -1L;
				return;
		}
	}
}
