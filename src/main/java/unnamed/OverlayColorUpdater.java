/*
 * Listens to a colour animation and, on every frame, makes the animated value, an ARGB int, the
 * overlay view's background.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Paints each animated colour of a FlashOverlay fade onto the overlay view.
 */
public final class OverlayColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FlashOverlay flashOverlay;

    public OverlayColorUpdater(FlashOverlay flashOverlay) {
        this.flashOverlay = flashOverlay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects the animator to yield Integer values; any other value type throws here.
        flashOverlay.overlay.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
