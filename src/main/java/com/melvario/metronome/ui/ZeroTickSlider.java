/*
 * A Material Slider that draws a vertical tick where value 0 falls on its track. The constructor
 * applies any android:value given in the layout and builds a stroke paint from the active track
 * colour, 2 dp wide, with a 24 dp tick length. onDraw draws the tick before the slider itself, so
 * the track and thumb paint over it.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.material.slider.Slider;

public class ZeroTickSlider extends Slider {

    public final Paint zeroTickPaint;
    public final float tickHeight;

    public ZeroTickSlider(Context context) {
        this(context, null);
    }

    public ZeroTickSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray sliderAttrs = context.obtainStyledAttributes(
                attrs,
                new int[]{android.R.attr.value}
        );

        // setValue is called only when the attribute is present, so otherwise the Slider's own
        // value stands.
        if(sliderAttrs.hasValue(0))
            this.setValue(sliderAttrs.getFloat(0, 0.0f));

        sliderAttrs.recycle();
        zeroTickPaint = new Paint();
        zeroTickPaint.setStyle(Paint.Style.STROKE);
        zeroTickPaint.setColor(this.getTrackActiveTintList().getDefaultColor());
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The int cast truncates the pixel width, for example 2 dp at density 2.625 gives 5.25,
        // which becomes 5.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        zeroTickPaint.setStrokeWidth(strokeWidth);
        tickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // draw a vertical tick at the track position of value zero
        int sidePadding = this.getTrackSidePadding();
        // r is where 0 falls as a fraction of the range. Example: from -10 to 10 gives 0.5; width
        // 300 with side padding 30 gives x = 240 * 0.5 + 30 = 150.
        float r = (0.0f - this.getValueFrom()) / (this.getValueTo() - this.getValueFrom());
        float x = (float)(this.getWidth() - 2 * sidePadding) * r + (float)sidePadding;
        float y = (float)this.getHeight() / 2.0f;

        canvas.drawLine(x, y - tickHeight / 2.0f, x, y + tickHeight / 2.0f, zeroTickPaint);

        super.onDraw(canvas);
    }
}
