/*
 * Abstract base for measuring and shifting child views along one axis of the layout object it
 * wraps, with horizontal and vertical subclasses supplying the geometry. The static factory picks
 * the subclass from an orientation code, and the abstract methods expose decorated child bounds,
 * padding-adjusted extents and cross-axis sizes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class LayoutOrientationHelper {

    public final androidx.recyclerview.widget.f helper;
    public int lastOffset;
    public final Rect tmpRect;

    public LayoutOrientationHelper(androidx.recyclerview.widget.f layoutManager) {
        // Starts at Integer.MIN_VALUE until a real offset is stored.
        this.lastOffset = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.helper = layoutManager;
    }

    /**
     * Orientation 0 yields the horizontal helper and 1 the vertical one; any other value is
     * reported through Logger2 and returns null, so callers must pass only 0 or 1.
     */
    public static LayoutOrientationHelper createOrientationHelper(androidx.recyclerview.widget.f layoutManager, int i) {
        if (i == 0) {
            return new HorizontalOrientationHelper(layoutManager);
        }
        if (i == 1) {
            return new VerticalOrientationHelper(layoutManager);
        }
        Logger2.reportError("invalid orientation");
        return null;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndInOther(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartInOther(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMeasurementInOther();

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract void offsetChildren(int amount);
}
