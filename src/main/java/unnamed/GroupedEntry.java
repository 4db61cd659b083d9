/*
 * A mutable entry whose order field places it within its group.
 */
package unnamed;

/**
 * A group's entry carrying its order.
 */
public class GroupedEntry {
    public int order;

    public GroupedEntry() {
    }
}
