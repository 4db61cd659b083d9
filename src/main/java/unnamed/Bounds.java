/*
 * Holds the four mutable integer edges of a rectangle, with no checks between them.
 */
package unnamed;

public final class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
