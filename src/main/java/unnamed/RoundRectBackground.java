/*
 * The drawable keeps a float and an int copy of its bounds, and updateBounds refreshes both
 * whenever the bounds change. draw fills the float rectangle with the stored corner radius. With
 * compat padding on, the rectangle shrinks on each side by the shadow space from ShadowMath,
 * rounded up to whole pixels. Alpha and colour filter go straight to the single paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle in one colour (copy of CardView's package-private
 * RoundRectDrawable). padding is the elevation kept as shadow space; with compat padding the
 * drawn rectangle is inset by that space.
 */
public final class RoundRectBackground extends Drawable {
    /**
     * Changing radius, padding or the flags below alters the inset only at the next updateBounds
     * call.
     */
    public float radius;
    public float padding;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    // A null rect uses the drawable's current bounds.
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (useCompatPadding) {
            float vInset = ShadowMath.verticalPadding(padding, radius, preventCornerOverlap);
            float hInset = ShadowMath.horizontalPadding(padding, radius, preventCornerOverlap);
            // Math.ceil rounds each inset up, so a horizontal inset of 3.2 takes 4 px from both
            // left and right; boundsF is then reset from the inset integer rectangle.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
