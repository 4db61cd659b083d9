package unnamed;

/**
 * One cell of a CellTable: the gain scale of one sound (row) at one accent level (column).
 */
public final class TableCell {
    public final float scale;

    public TableCell(float scale) {
        this.scale = scale;
    }
}
