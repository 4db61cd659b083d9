/*
 * Immutable bundle of a kind code, a value and two further objects, all fixed at construction;
 * nothing here interprets them.
 */
package unnamed;

/**
 * A value held with the two providers it was built with.
 */
public final class KindedHolder {
    public final int kind;
    public final Object value;
    public final Object first;
    public final Object second;

    public KindedHolder(int kind, Object value, Object first, Object second) {
        this.kind = kind;
        this.value = value;
        this.first = first;
        this.second = second;
    }
}
