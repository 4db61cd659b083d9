/*
 * Holds a per-sound, per-level gain table and each voice's list of neighbouring voices. The second
 * constructor derives both from pattern slots: one cell per voice, and neighbours that share its
 * group. getScale reads a gain and falls back to column 2, then to 1.0 when there is no cell.
 */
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
     * The table of a synthesized click kit (Clip.postUpdate): one voice per slot, its sample in the
     * NORMAL column (2) at full gain, which every other stroke falls back to; a voice's neighbours
     * are the other voices of its choke group. settings, sampleRate and extra are the render
     * call's and change nothing in the table.
     */
    public CellTable(RenderSettings settings, int sampleRate, Object extra, PatternSlot[] slots) {
        this.cells = new TableCell[slots.length][];
        this.table = new int[slots.length][];
        for (int v = 0; v < slots.length; v++) {
            // Each row gets NORMAL.code + 1 slots with only the last one filled, so the lower
            // columns stay null and fall back to it.
            TableCell[] row = new TableCell[Mode.NORMAL.code + 1];
            row[Mode.NORMAL.code] = new TableCell(slots[v].sample, 1.0f);
            this.cells[v] = row;
            int count = 0;
            // A first pass counts matching voices so the next pass can fill an array of exactly
            // that size. For example, groups [0,1,0] give voice 0 the neighbours [2], voice 1
            // none, and voice 2 the neighbours [0]. A voice is never its own neighbour.
            for (int o = 0; o < slots.length; o++) {
                if (o != v && slots[o].group == slots[v].group) count++;
            }
            int[] neighbours = new int[count];
            for (int o = 0, i = 0; o < slots.length; o++) {
                if (o != v && slots[o].group == slots[v].group) neighbours[i++] = o;
            }
            this.table[v] = neighbours;
        }
    }

    /**
     * Like RenderConfig.getCell: a missing cell falls back to column 2; no cell gives 1.0.
     */
    public final float getScale(int row, int column) {
        // An out-of-range row gives the neutral 1.0 instead of throwing.
        if (row < 0 || row >= cells.length) {
            return 1.0f;
        }
        TableCell[] cellRow = cells[row];
        TableCell cell = column >= 0 && column < cellRow.length ? cellRow[column] : null;
        // A column that is out of range or null uses column 2 when the row has one. For example,
        // in a synthesized table getScale(v, 5) returns that voice's sample gain.
        if (cell == null && cellRow.length > 2) {
            cell = cellRow[2];
        }
        return cell == null ? 1.0f : cell.scale;
    }
}
