/*
 * A ListView whose measured width is clamped to a maxWidth read from layout attributes; left unset
 * it is Integer.MAX_VALUE and never clamps.
 */
package com.melvario.metronomepro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.StyleableAttrIds;

public class MaxWidthListView extends ListView {
    public int maxWidth = Integer.MAX_VALUE;

    public MaxWidthListView(Context context) {
        super(context);
    }

    public MaxWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.iconTintListAttrs);
        maxWidth = a.getDimensionPixelSize(0, maxWidth);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The list is measured at full width first, and only the resulting width is cut. A
        // measured 1200 with maxWidth 600 is reported as 600 with the same height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        if (width > maxWidth) {
            setMeasuredDimension(maxWidth, getMeasuredHeight());
        }
    }
}
