/*
 * A mutable name holder; the no-argument constructor leaves name null.
 */
package unnamed;

/**
 * A list entry shown under a name (sorted by it, ignoring case).
 */
public class TitledEntry {
    public String name;

    public TitledEntry() {
    }
}
