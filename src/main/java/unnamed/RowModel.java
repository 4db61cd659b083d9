/*
 * Immutable value for one dialog row. Nothing here relates count, pending and checked, so whoever
 * builds the row keeps them consistent.
 */
package unnamed;

/**
 * One collection row of the add-to-collection dialog: how many items the collection holds, how
 * many of the selected items it already has, and whether it is ticked.
 */
public final class RowModel {
    public final ItemRef item;
    public final int count;
    public final int pending;
    public final boolean checked;

    public RowModel(ItemRef item, int count, int pending, boolean checked) {
        this.item = item;
        this.count = count;
        this.pending = pending;
        this.checked = checked;
    }
}
