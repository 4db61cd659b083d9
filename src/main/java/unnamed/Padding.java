/*
 * Immutable pair of padding amounts, one per axis, fixed at construction.
 */
package unnamed;

/**
 * A padding to add on each axis: horizontal to x, vertical to y.
 */
public final class Padding {
    public final int horizontal;
    public final int vertical;

    public Padding(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
