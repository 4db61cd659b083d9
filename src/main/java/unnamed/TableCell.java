/*
 * Pairs one sample with its gain scale as an immutable table cell.
 */
package unnamed;

/**
 * One cell of a CellTable: the sample of one sound (row) at one accent level (column) and its gain
 * scale.
 */
public final class TableCell {
    public final AudioBuffer sample;
    public final float scale;

    public TableCell(AudioBuffer sample, float scale) {
        this.sample = sample;
        this.scale = scale;
    }
}
