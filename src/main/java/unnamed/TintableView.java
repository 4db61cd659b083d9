package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One pad of the pattern grid: a rounded square in the instrument's colour, outlined when the cell
 * is off and filled more strongly for stronger strokes.
 */
public final class TintableView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int tint = 0xFF888888;
    public Mode stroke = Mode.OFF;

    public TintableView(Context context) {
        super(context);
    }

    public final void setTint(int color) {
        if (tint != color) {
            tint = color;
            invalidate();
        }
    }

    public final void setStroke(Mode stroke) {
        if (this.stroke != stroke) {
            this.stroke = stroke;
            invalidate();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float inset = getWidth() * 0.1f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = getWidth() * 0.15f;
        paint.setColor(tint);
        if (stroke == Mode.OFF) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, getWidth() * 0.05f));
            paint.setAlpha(96);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // GHOST is faint, ACCENT and the ornaments full.
            paint.setAlpha(Math.min(255, 96 + 64 * (stroke.code - 1)));
        }
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
