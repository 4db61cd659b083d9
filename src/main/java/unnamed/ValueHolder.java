package unnamed;

/**
 * Holds one sink, fixed at construction. Null is not rejected.
 */
public final class ValueHolder {
    public final Sink value;

    public ValueHolder(Sink sink) {
        this.value = sink;
    }
}
