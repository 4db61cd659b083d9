/*
 * A one-field mutable holder for an int count, set at construction.
 */
package unnamed;

/**
 * A mutable count with its starting value; a StateHolder starts its own at 1.
 */
public final class Counter {
    public int count;

    public Counter(int initial) {
        this.count = initial;
    }
}
