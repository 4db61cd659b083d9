package com.melvario.metronome.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.melvario.metronome.R;

import unnamed.StyleableAttrIds;
import unnamed.TempoTracker;
import unnamed.ViewAnimation;

/**
 * Draws its current drawable in a square whose side is the measured height. Any width left over is
 * kept in horizontalOffset.
 */
public class BeatView extends View {

    public Drawable currentDrawable;
    public Drawable primaryDrawable;
    public Drawable secondaryDrawable;
    public boolean highlighted = false;
    public boolean drawEnabled = true;
    public float horizontalOffset = 200f;
    public TempoTracker tempoTracker;
    public ViewAnimation pulseAnimator;
    

    public BeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
        invalidate();
    }

    public BeatView(Context context) {
        super(context);
        initDrawables();
    }

    public final void initDrawables() {
        final Resources res = getResources();
        primaryDrawable = res.getDrawable(2131231234);
        secondaryDrawable = res.getDrawable(2131231235);
        currentDrawable = primaryDrawable;
        // The tracker starts inactive with every time and count at zero.
        TempoTracker tracker = new TempoTracker();
        tracker.referenceTime = 0L;
        tracker.started = false;
        tracker.beatCount = 0;
        tracker.lastBeatTime = 0L;
        tracker.drift = 0L;
        tracker.interval = 0L;
        tempoTracker = tracker;
        pulseAnimator = new ViewAnimation(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // When drawEnabled is false the view stays blank but keeps its size.
      if (drawEnabled) {
          currentDrawable.draw(canvas);
      }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // If we're not required to be a specific size, set our view size match the beat_indicator's
        // height.
        int heightConstraint = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            int beatIndicatorHeight;
            // The array is recycled when the block ends.
            TypedArray array =
                    getContext()
                            .getTheme()
                            .obtainStyledAttributes(
                                    /*set=*/ null,
                                    StyleableAttrIds.themeAttrs,
                                    R.attr.beatIndicator,
                                    0);
            try {
                // If the beat images are scaled to fit, use the beat height without its padding.
                boolean adjustHeightForImages = array.getBoolean(/*index=*/ 3, false);
                if (adjustHeightForImages) {
                    beatIndicatorHeight = array.getLayoutDimension(/*index=*/ 0, -2);
                    int padding = array.getDimensionPixelOffset(/*index=*/ 2, 0);
                    // For example, a 48 px indicator with 8 px padding gives 32 px.
                    beatIndicatorHeight -= 2 * padding;
                } else {
                    // Otherwise the height follows the drawable currently shown.
                    beatIndicatorHeight = currentDrawable.getIntrinsicHeight();
                }
            } finally {
                array.recycle();
            }

            // If we've been given a max height, take the smaller of that and the beat indicator
            // height.
            if (heightMode == MeasureSpec.AT_MOST) {
                heightConstraint = Math.min(beatIndicatorHeight, heightSize);
            } else {
                heightConstraint = beatIndicatorHeight;
            }
        }

        setMeasuredDimension(widthSize, heightConstraint);

        // The width left over beyond the square drawing area.
        horizontalOffset = Math.max(0, widthSize - heightConstraint);

        // Resize drawables here to ensure they're the size we're actually being allowed to draw.
        primaryDrawable.setBounds(0, 0, heightConstraint, heightConstraint);
        // Both drawables are sized, so switching between them needs no new measure pass.
        secondaryDrawable.setBounds(0, 0, heightConstraint, heightConstraint);
    }

}
