/*
 * A mutable holder of coordinates and a Label, changed in place.
 */
package unnamed;

/**
 * Where something is placed (x, y) and the label shown there. TaggedCallback kind 23 shifts it by a
 * Padding; the other kinds replace its label.
 */
public final class Position {
    public int x;
    public int y;
    public Label label;
}
