/*
 * Static factory that wraps an initial value in a new RefCell.
 */
package unnamed;

public final class RefCells {
    public static RefCell of(Object initial) {
        return new RefCell(initial);
    }
}
