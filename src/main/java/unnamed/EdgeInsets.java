/*
 * Immutable left, top, right and bottom inset values, converted to and from
 * android.graphics.Insets. The factories route through of(), so all-zero results come back as the
 * shared EMPTY instance. The public constructor can still create other all-zero objects, which
 * still compare equal by value.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    /**
     * Takes each edge separately. Example: max of (1,5,0,0) and (3,2,0,0) is (3,5,0,0), and min of
     * the same pair is (1,2,0,0).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
        return of(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(InsetListener.getLeft(insets), InsetListener.getTop(insets), InsetListener.getRight(insets), InsetListener.getBottom(insets));
    }

    public final Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means only EdgeInsets objects can be equal, and then only when all
        // four edges match.
        if (obj != null && EdgeInsets.class == obj.getClass()) {
            EdgeInsets edgeInsets = (EdgeInsets) obj;
            if (bottom != edgeInsets.bottom) {
                return false;
            }
            if (left != edgeInsets.left) {
                return false;
            }
            if (right != edgeInsets.right) {
                return false;
            }
            return top == edgeInsets.top;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 1026*31+4 = 31810.
        return ((((left * 31) + top) * 31) + right) * 31 + bottom;
    }

    @Override
    public final String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
