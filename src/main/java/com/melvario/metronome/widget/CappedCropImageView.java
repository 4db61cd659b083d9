package com.melvario.metronome.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Scales its drawable to cover the view like a centre crop, but never beyond 1.6 times the
 * width-fitting scale. Very tall views therefore show a top-aligned image with space below instead
 * of zooming further.
 */
public class CappedCropImageView extends AppCompatImageView {

    public CappedCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ScaleType.MATRIX);
    }

    public final void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Drawables without an intrinsic size report -1, and a view not yet laid out has no size.
        // The previous matrix is kept in both cases.
        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        // The scaling ratio required to cover the entire view
        float scaleX = viewWidth / drawableWidth;
        float scaleY = viewHeight / drawableHeight;
        float scale = Math.max(scaleX, scaleY);

        // Cap the scaling factor to 1.6x the width-fitting scale
        float maxScale = scaleX * 1.6f;
        // E.g. a 100x100 drawable in a 100x300 view has a cover scale of 3, capped to 1.6. That
        // gives a 160x160 image with dx -30 and dy 0.
        scale = Math.min(scale, maxScale);

        // Calculate the translation to center the image horizontally
        Matrix matrix = new Matrix();
        float dx = (viewWidth - drawableWidth * scale) / 2;
        // Center vertically if the image is taller than the view, otherwise align it to the top
        float dy = Math.min(0, (viewHeight - drawableHeight * scale) / 2);

        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Recomputed after every frame change, since the matrix depends on the view size.
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }
}
