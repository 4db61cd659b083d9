/*
 * Slide distance from the view's current translation by the container's height. direction is fixed
 * at 1, so the height is always added.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideDistance extends RxPlugins {
	public final int direction;

	public SlideDistance() {
		this.direction = 1;
	}

	@Override
	public final float computeDistance(View view, ViewGroup viewGroup) {
		switch (this.direction) {
			case 0:
				return view.getTranslationY() - viewGroup.getHeight();
			default:
				return view.getTranslationY() + viewGroup.getHeight();
		}
	}
}
