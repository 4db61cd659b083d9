/*
 * Holds a Comparable key for records ordered by it; the key starts null.
 */
package unnamed;

/**
 * A record sorted by its key.
 */
public class KeyedRecord {
    public Comparable key;

    public KeyedRecord() {
    }
}
