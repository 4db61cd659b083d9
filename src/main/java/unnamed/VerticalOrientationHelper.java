/*
 * Answers the orientation helper's queries along the vertical axis, using the helper's child
 * bounds, padding, height and measure modes. Start and end map to top and bottom, and the other
 * axis is the horizontal width. Child edges include decoration and margins, so each child's layout
 * params must be ChildLayoutParams or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends OrientationHelper {
    @Override
    public final int getDecoratedEnd(View view) {
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        // Margins push the edge outward: the bottom margin is added here, and getDecoratedStart
        // subtracts the top margin.
        return this.helper.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        return this.helper.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public final int getEndPadding() {
        return this.helper.getPaddingBottom();
    }

    @Override
    public final int getEnd() {
        return this.helper.getHeight();
    }

    @Override
    public final int getEndAfterPadding() {
        return this.helper.getHeight() - this.helper.getPaddingBottom();
    }

    @Override
    public final int getMode() {
        return this.helper.getHeightMode();
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        return this.helper.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public final int getModeInOther() {
        return this.helper.getWidthMode();
    }

    @Override
    public final int getStartAfterPadding() {
        return this.helper.getPaddingTop();
    }

    @Override
    public final int getTotalSpace() {
        // Height minus both paddings. Example: height 1000, top padding 20 and bottom padding 30
        // give 950, the same as getEndAfterPadding minus getStartAfterPadding.
        return this.helper.getHeight() - this.helper.getPaddingTop() - this.helper.getPaddingBottom();
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        // Fills the shared tmpRect with the bounds including decoration insets, and the value is
        // read at once because the next transformed call overwrites it.
        this.helper.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.bottom;
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        this.helper.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.top;
    }

    @Override
    public final void offsetChildren(int amount) {
        // A positive amount moves every child down by that many pixels.
        this.helper.offsetChildrenVertical(amount);
    }

    @Override
    public final int getDecoratedStart(View view) {
        ChildLayoutParams params = (ChildLayoutParams) view.getLayoutParams();
        return this.helper.getDecoratedTop(view) - params.topMargin;
    }

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }
}
