package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Methods for doing basic calculations with Matrix and Rect.
 *
 * <p>This class holds the methods to calculate the rect of a descendant view relative to an
 * ancestor.
 */
public abstract class MatrixRectUtils {
  /**
   * Per-thread scratch objects, reused across calls so concurrent threads never share a Matrix or
   * RectF.
   */
  public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
  public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

  /**
   * Returns the rectangle of a descendant view relative to a parent view.
   *
   * <p>This method will compute the rectangle of the descendant view, using the bounds of the given
   * descendant view.
   *
   * @param viewGroup The parent view group.
   * @param view The descendant view.
   * @param rect The output rectangle.
   */
  public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
    rect.set(0, 0, view.getWidth(), view.getHeight());
    computeRectInAncestor(viewGroup, view, rect);
  }

  /**
   * Recursively build a transformation matrix and use it to transform the given matrix. The input
   * matrix will be transformed right to left by the view, then left to right by the parent.
   */
  public static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
    ViewParent parent = view.getParent();

    // Recursion stops at the given ancestor or at a parent that is not a View. The parent's
    // transform is applied first, then its scroll offset.
    if (parent instanceof View) {
      if (parent != viewParent) {
        View parentView = (View) parent;
        transformMatrixToAncestor(viewParent, parentView, matrix);
        matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
      }
    }

    // Moves from the view's own coordinates into its parent's, then applies any rotation or scale
    // the view has.
    matrix.preTranslate(view.getLeft(), view.getTop());

    if (!view.getMatrix().isIdentity()) {
      matrix.preConcat(view.getMatrix());
    }
  }

  public static void computeRectInAncestor(ViewGroup viewParent, View view, Rect rect) {
    Matrix matrix = matrixCache.get();
    if (matrix == null) {
      matrix = new Matrix();
      matrixCache.set(matrix);
    } else {
      // The cached matrix still holds the previous call's transform.
      matrix.reset();
    }

    transformMatrixToAncestor(viewParent, view, matrix);

    RectF rectF = rectFCache.get();
    if (rectF == null) {
      rectF = new RectF();
      rectFCache.set(rectF);
    }

    // The input rect is in the view's own coordinates.
    rectF.set(rect);
    matrix.mapRect(rectF);

    // Adding 0.5 before the cast rounds to nearest for positives: 10.6 gives 11, 10.4 gives 10.
    // The cast truncates toward zero, so -0.7 gives 0.
    rect.set(
        (int) (rectF.left + 0.5f),
        (int) (rectF.top + 0.5f),
        (int) (rectF.right + 0.5f),
        (int) (rectF.bottom + 0.5f));
  }
}
