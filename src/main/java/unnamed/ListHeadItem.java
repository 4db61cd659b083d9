/*
 * A self-ordering contract: one method that compares this item with another item of the same
 * interface.
 */
package unnamed;

/**
 * An item that orders itself against another (SortComparator kind 17 compares the heads of two lists).
 */
public interface ListHeadItem {
    int compareWith(ListHeadItem other);
}
