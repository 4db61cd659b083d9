/*
 * Smooth scroller that supplies no movement: it gives no direction toward a target position and
 * returns a zero horizontal and vertical offset for a visible target view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NoOpSmoothScroller extends LinearSmoothScroller {
    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        return null;
    }

    public NoOpSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        return 0;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        return 0;
    }
}
