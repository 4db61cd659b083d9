/*
 * Pairs a Comparable key with any value; both start null until assigned.
 */
package unnamed;

/**
 * A value stored under a key.
 */
public class KeyedValue {
    public Comparable key;
    public Object value;

    public KeyedValue() {
    }
}
