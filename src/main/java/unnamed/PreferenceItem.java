/*
 * Adds a compareWith method beside the raw Comparable contract.
 */
package unnamed;

/**
 * An item with a natural order (SortComparator kind 15 takes each list's maximum) that also
 * compares itself with another.
 */
public interface PreferenceItem extends Comparable {
    int compareWith(PreferenceItem other);
}
