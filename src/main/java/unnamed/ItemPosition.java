/*
 * Mutable holder of one adapter position, used only as a sort key.
 */
package unnamed;

/**
 * An item's adapter position, the key SortComparator kinds 3, 4 and 27 order by.
 */
public final class ItemPosition {
    public int position;
}
