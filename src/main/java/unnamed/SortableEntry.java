/*
 * Mutable holder of a single Comparable key, null until set.
 */
package unnamed;

/**
 * An entry sorted by its key.
 */
public class SortableEntry {
    public Comparable key;

    public SortableEntry() {
    }
}
