/*
 * Snaps the RecyclerView item nearest the container's center on its scrolling axis, computing the
 * scroll that brings that item's center onto the container's center. Per-axis OrientationHelper
 * objects are cached and rebuilt when a different layout manager is passed in. distanceToCenter is
 * the shared arithmetic used both to pick the centered child and to size the final scroll. After a
 * fling, findTargetSnapPosition chooses the next item in the fling direction. createScroller
 * supplies a SnapScroller only for layout managers that implement ScrollVectorSource.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.f;

public class CenterSnapHelper extends SnapHelperBase {
    /**
     * Cached per-axis helpers; each is replaced when its helper field no longer refers to the
     * layout manager passed in, compared by identity.
     */
    public VerticalOrientationHelper verticalHelper;
    public HorizontalOrientationHelper horizontalHelper;

    /**
     * Returns the signed offset of the child's center from the container's center, where each
     * center is the first helper value plus half of the second. E.g. child values 100 and 200 give
     * 200, container values 0 and 600 give 300, so the result is -100 and the child lies on the
     * negative side of center.
     */
    public static int distanceToCenter(View targetView, OrientationHelper helper) {
        int childEnd = helper.getDecoratedMeasurementInOther(targetView)
                + (helper.getDecoratedEnd(targetView) / 2);

        int containerEnd = helper.getMeasurementInOther();
        int containerCenter = containerEnd + (helper.getTotalSpaceInOther() / 2);

        return childEnd - containerCenter;
    }

    /**
     * Keeps the attached child whose center is nearest the container center. A tie keeps the
     * earlier child because the comparison is strict, and the result is null when there are no
     * children.
     */
    public static View findCenterView(f layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closest = null;
        int containerEnd = helper.getMeasurementInOther();
        int containerCenter = containerEnd + helper.getTotalSpaceInOther() / 2;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedMeasurementInOther(child) +
                    (helper.getDecoratedEnd(child) / 2);
            int absDistance = Math.abs(childCenter - containerCenter);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closest = child;
            }
        }
        return closest;
    }

    public final OrientationHelper getHorizontalHelper(f layoutManager) {
        if (horizontalHelper == null || horizontalHelper.helper != layoutManager) {
            horizontalHelper = new HorizontalOrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(f layoutManager) {
        if (verticalHelper == null || verticalHelper.helper != layoutManager) {
            verticalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    @Nullable
    public final SmoothScrollerBase createScroller(f layoutManager) {
        // A layout manager that cannot report a scroll vector gets no scroller.
        if (!(layoutManager instanceof ScrollVectorSource)) {
            return null;
        }
        return new SnapScroller(this, mRecyclerView.getContext(), 0);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(@NonNull f layoutManager, @NonNull View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical one. An axis that cannot
        // scroll gets 0, so a layout manager scrolling on both axes is corrected on both.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(f layoutManager) {
        // When both axes scroll, vertical wins and only the vertical center is considered; the
        // result is null when neither axis scrolls.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public final int findTargetSnapPosition(f layoutManager, int velocityX, int velocityY) {
        // Returns -1, meaning no position, for an empty adapter or for a layout manager that
        // scrolls on neither axis.
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }

        OrientationHelper orientationHelper;
        if (layoutManager.canScrollVertically()) {
            orientationHelper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            orientationHelper = getHorizontalHelper(layoutManager);
        } else {
            orientationHelper = null;
        }
        if (orientationHelper == null) {
            return -1;
        }

        // closestBefore ends as the child with the largest distance at or below zero, and
        // closestAfter as the child with the smallest distance at or above zero. A child exactly
        // on center fills both. E.g. distances -50, 30 and 120 give -50 and 30.
        int minDistanceBefore = Integer.MIN_VALUE;
        int minDistanceAfter = Integer.MAX_VALUE;
        View closestBefore = null;
        View closestAfter = null;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = distanceToCenter(child, orientationHelper);
            if (distance <= 0 && distance > minDistanceBefore) {
                minDistanceBefore = distance;
                closestBefore = child;
            }
            if (distance >= 0 && distance < minDistanceAfter) {
                minDistanceAfter = distance;
                closestAfter = child;
            }
        }
        // Uses horizontal velocity whenever horizontal scrolling is possible, otherwise vertical
        // velocity; zero velocity counts as backward.
        boolean forwardDirection =
                layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        if (forwardDirection && closestAfter != null) {
            return layoutManager.getPosition(closestAfter);
        }
        if (!forwardDirection && closestBefore != null) {
            return layoutManager.getPosition(closestBefore);
        }
        // When no child lies on the fling side, the nearest child on the other side is taken and
        // the position steps one item from it.
        View visibleView = forwardDirection ? closestBefore : closestAfter;
        if (visibleView == null) {
            return -1;
        }
        int visiblePosition = layoutManager.getPosition(visibleView);
        int lastItem = layoutManager.getItemCount() - 1;
        // The layout runs backwards when the vector towards the last item points negative.
        boolean rtlLayout = false;
        if (layoutManager instanceof ScrollVectorSource) {
            PointF vectorForEnd = ((ScrollVectorSource) layoutManager).computeScrollVectorForPosition(lastItem);
            if (vectorForEnd != null && (vectorForEnd.x < 0.0F || vectorForEnd.y < 0.0F)) {
                rtlLayout = true;
            }
        }
        // Steps +1 for a forward fling in a normal layout or a backward fling in a reversed one,
        // and -1 otherwise. E.g. a visible position of 5 with a forward fling gives 6, or 4 when
        // the layout is reversed.
        int snapToPosition = visiblePosition + ((rtlLayout == forwardDirection ? -1 : 1));
        // A step past either end yields -1 rather than a clamped position.
        if (snapToPosition < 0 || snapToPosition >= itemCount) {
            return -1;
        }
        return snapToPosition;
    }
}
