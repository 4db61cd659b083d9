/*
 * A list item wrapper holding one mutable ItemPosition.
 */
package unnamed;

/**
 * A list item with its position state (SortComparator kinds 3 and 4: ascending position).
 */
public final class PositionedItem {
    public ItemPosition state;
}
