package unnamed;

/**
 * A kit's sound table: cells[sound][level] (TableCell, null where a level has no own cell) and
 * table[voice], the voices a voice's start also restarts (neighbours that share its sound).
 */
public final class CellTable {
    public final TableCell[][] cells;
    public final int[][] table;

    public CellTable(TableCell[][] cells, int[][] table) {
        this.cells = cells;
        this.table = table;
    }

    /**
     * Like RenderConfig.getCell: a missing cell falls back to column 2; no cell gives 1.0.
     */
    public final float getScale(int row, int column) {
        if (row < 0 || row >= cells.length) {
            return 1.0f;
        }
        TableCell[] cellRow = cells[row];
        TableCell cell = column >= 0 && column < cellRow.length ? cellRow[column] : null;
        if (cell == null && cellRow.length > 2) {
            cell = cellRow[2];
        }
        return cell == null ? 1.0f : cell.scale;
    }
}
