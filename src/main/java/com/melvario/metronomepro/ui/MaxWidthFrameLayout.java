/*
 * A FrameLayout whose width is capped at a maxWidth read from layout attributes; without the
 * attribute the cap stays at Integer.MAX_VALUE and has no effect.
 */
package com.melvario.metronomepro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.StyleableAttrIds;

public class MaxWidthFrameLayout extends FrameLayout {
    public int maxWidth = Integer.MAX_VALUE;

    public MaxWidthFrameLayout(Context context) {
        super(context);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.iconTintAttrs);
        maxWidth = a.getDimensionPixelSize(0, maxWidth);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (maxWidth < width) {
            // The cap goes into the spec before children are measured, and the mode is kept. An
            // EXACTLY 1200 px spec with maxWidth 600 becomes EXACTLY 600, so children lay out
            // within 600 px.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
