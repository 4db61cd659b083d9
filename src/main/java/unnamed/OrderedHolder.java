/*
 * Holds one item position as the sort key; the class itself has no behaviour.
 */
package unnamed;

/**
 * A holder keyed by its position (SortComparator kind 27: ascending position).
 */
public final class OrderedHolder {
    public ItemPosition key;
}
