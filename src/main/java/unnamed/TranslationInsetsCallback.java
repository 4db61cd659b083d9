/*
 * Keeps a view visually in place while the IME animates, then lets it settle. onPrepare records
 * the view's screen Y before layout changes. onStart measures how far layout moved it and offsets
 * it back by that amount. onProgress shrinks the offset towards zero as the IME animation
 * advances, and onEnd clears it.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class TranslationInsetsCallback extends InsetsAnimationCallback {
	public int currentOffset;
	public int startY;
	public final View view;
	public final int[] location = new int[2];

	public TranslationInsetsCallback(View view) {
		this.view = view;
	}

	@Override
	public final void onEnd(InsetsAnimation animation) {
		// Cleared at the end, so the view rests at its laid-out position.
		this.view.setTranslationY(0.0f);
	}

	@Override
	public final void onPrepare(InsetsAnimation animation) {
		View view = this.view;
		int[] location = this.location;
		view.getLocationOnScreen(location);
		this.startY = location[1];
	}

	@Override
	public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List list) {
		for (InsetsAnimation animation : (List<InsetsAnimation>) list) {
			// 8 = IME inset type
			if ((animation.impl.getTypeMask() & 8) != 0) {
				// Interpolates from currentOffset towards 0 by the animation's interpolated
				// fraction, so an offset of 300 at fraction 0.5 gives 150. Only the first IME
				// animation in the list is used.
				this.view.setTranslationY(Interpolation.lerp(animation.impl.getInterpolatedFraction(), this.currentOffset, 0));
				break;
			}
		}
		return insets;
	}

	@Override
	public final DeferredAction onStart(InsetsAnimation animation, DeferredAction action) {
		View view = this.view;
		int[] location = this.location;
		view.getLocationOnScreen(location);
		// If the view was at screen Y 1200 before layout and is at 900 after, the offset is 300,
		// and translating by 300 puts it back where it was.
		this.currentOffset = this.startY - location[1];
		view.setTranslationY(this.currentOffset);
		return action;
	}
}
