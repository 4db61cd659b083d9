/*
 * Holds a mutable name for list entries.
 */
package unnamed;

/**
 * A list entry shown under a name (sorted by it, ignoring case).
 */
public class TaggedEntry {
    public String name;

    public TaggedEntry() {
    }
}
