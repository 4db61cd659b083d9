/*
 * Immutable record of a start index, end index and selected flag; the two constructors differ only
 * in argument order, so callers must match int positions to the overload used.
 */
package unnamed;

public final class SelectionRange {
    public final int endIndex;
    public final boolean selected;
    public final int startIndex;

    public SelectionRange(int startIndex, boolean selected, int endIndex) {
        this.startIndex = startIndex;
        this.selected = selected;
        this.endIndex = endIndex;
    }

    public SelectionRange(int startIndex, int endIndex, boolean selected) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.selected = selected;
    }
}
