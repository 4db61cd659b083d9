/*
 * Writes a view's current on-screen rectangle into a caller-supplied Rect; the view should already
 * be laid out.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Puts a view's bounds on screen into a Rect (the epicenter of a transition).
 */
public final class BoundsUpdater {

    private BoundsUpdater() {
    }

    public static void updateBounds(Rect bounds, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For a view at screen position (10, 20) with size 100×50, the rectangle is set to (10,
        // 20, 110, 70).
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
