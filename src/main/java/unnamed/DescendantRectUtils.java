/*
 * Maps a view's bounds from its own coordinates into the coordinates of a CoordinatorLayout above
 * it. getDescendantRect gets the combined transform from getDescendantMatrix, maps the bounds as
 * floats and rounds them back to ints, reusing one Matrix and one RectF per thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantRectUtils
{
    /**
     * Per-thread caches, so repeated calls on one thread allocate nothing after the first.
     */
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    /**
     * Retrieve the transformed bounding rect of an arbitrary descendant view.
     * This does not need to be a direct child.
     *
     * @param descendant descendant view to reference
     * @param out rect to set to the bounds of the descendant view
     */
    public static void getDescendantRect(CoordinatorLayout parent, View descendant, Rect out)
    {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A reused matrix still holds the previous call's transform, and getDescendantMatrix
            // only adds to it.
            matrix.reset();
        }
        getDescendantMatrix(parent, descendant, matrix);
        RectF rectF = (RectF)rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds non-negative edges to the nearest int, e.g. 10.4
        // gives 10 and 10.6 gives 11.
        out.set((int)(0.5F + rectF.left), (int)(0.5F + rectF.top), (int)(0.5F + rectF.right), (int)(0.5F + rectF.bottom));
    }

    /**
     * Pre-multiplies into out, so out must start as identity. Ancestors are handled first by
     * recursion. Each level then subtracts its parent's scroll, adds the view's left and top, and
     * applies the view's own transform. Recursion stops at the CoordinatorLayout, whose own scroll
     * is not subtracted, or at a parent that is not a View.
     */
    public static void getDescendantMatrix(CoordinatorLayout parent, View descendant, Matrix out)
    {
        ViewParent parentView = descendant.getParent();
        if (((parentView instanceof View)) && (parentView != parent))
        {
            getDescendantMatrix(parent, (View)parentView, out);
            out.preTranslate(-((View)parentView).getScrollX(), -((View)parentView).getScrollY());
        }
        out.preTranslate(descendant.getLeft(), descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            out.preConcat(descendant.getMatrix());
        }
    }
}
