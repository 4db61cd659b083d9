/*
 * Single-element iterator: current holds the one value to return, and SENTINEL marks it as
 * consumed.
 */
package unnamed;

public final class SentinelIterator extends BaseIterator {
    public static final Object SENTINEL = new Object();
    public Object current;

    @Override
    public final boolean hasNext() {
        return current != SENTINEL;
    }

    @Override
    public final Object next() {
        Object current = this.current;
        Object sentinel = SENTINEL;
        // Example: with current = "x", the first next() returns "x" and hasNext() then becomes
        // false. A null current, which is the field's default, is also returned once.
        if (current != sentinel) {
            this.current = sentinel;
            return current;
        }
        IteratorErrors.noSuchElement();
        return null;
    }
}
