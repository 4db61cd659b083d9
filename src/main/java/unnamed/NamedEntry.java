/*
 * Holds only a mutable name, which is null until set.
 */
package unnamed;

/**
 * A list entry shown under a name (sorted by it, ignoring case).
 */
public class NamedEntry {
    public String name;

    public NamedEntry() {
    }
}
