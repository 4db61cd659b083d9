/*
 * Places its children side by side in equal-width slots across the padded width, each centred
 * vertically, and can draw a divider drawable along the top and bottom edges of the first child.
 * onMeasure gives each child a slot-width spec and wraps the tallest child; onLayout splits the
 * final width again into slots.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StyleableAttrIds;

public class EqualWidthItemLayout extends ViewGroup {

    public final Drawable divider;

    public EqualWidthItemLayout(Context context) {
        this(context, null);
    }

    public EqualWidthItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.dividerAttrs);
        divider = ta.getDrawable(0);
        ta.recycle();
        // Without a divider there is nothing to paint, so onDraw is skipped.
        setWillNotDraw(divider == null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (divider == null) {
            return;
        }
        // Both lines take their vertical position from the first child; the top line starts at its
        // top and the bottom line ends at its bottom, each one intrinsic height tall.
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        int top = view.getTop();
        divider.setBounds(getPaddingLeft(), top, getWidth() - getPaddingRight() - 1, top + divider.getIntrinsicHeight());
        divider.draw(canvas);
        int bottom = view.getBottom() - divider.getIntrinsicHeight();
        divider.setBounds(getPaddingLeft(), bottom, getWidth() - getPaddingRight() - 1, bottom + divider.getIntrinsicHeight());
        divider.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        // The slot width stays fractional so no remainder piles up: 100 pixels over 3 children
        // give lefts 0, 33, 66 and rights 32, 65, 99.
        float w = 1.0f * (r - l - getPaddingLeft() - getPaddingRight()) / childCount;
        int top0 = getPaddingTop();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // Centres the child in the padded height; a child taller than that space gets a
            // negative offset and overflows evenly.
            int childTop = top0 + (b - t - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2;
            int childLeft = (int) (getPaddingLeft() + i * w);
            int childRight = (int) (getPaddingLeft() + (i + 1) * w - 1);

            child.layout(childLeft, childTop, childRight, childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();

        int width = 0;
        int height = 0;

        if (childCount > 0) {
            final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

            final int width0 = MeasureSpec.getSize(widthMeasureSpec); // including padding
            final int height0 = MeasureSpec.getSize(heightMeasureSpec);
            final int width1 = width0 - getPaddingLeft() - getPaddingRight();
            // Integer slot width, so 100 pixels over 3 children measure each at 33.
            final int childWidth = width1 / childCount;
            final int childWidthSpec;
            // An unspecified width passes the parent's spec through; otherwise every child is
            // forced to the slot width.
            if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                childWidthSpec = widthMeasureSpec;
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            }
            final int childHeightSpec;
            if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = heightMeasureSpec;
            } else {
                // The child height is capped at the available size, and getChildMeasureSpec then
                // subtracts vertical padding and applies the child's own layout height.
                childHeightSpec = MeasureSpec.makeMeasureSpec(height0, MeasureSpec.AT_MOST);
            }
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                final LayoutParams lp = child.getLayoutParams();
                child.measure(childWidthSpec, getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }

        // The wanted width is the widest child times the count; with no children only the padding
        // remains.
        int resolvedWidth = resolveSize(width * childCount + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int resolvedHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }
}
