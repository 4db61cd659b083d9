/*
 * Holds one okio Sink, fixed at construction in a final field.
 */
package unnamed;

public final class ValueHolder {
    public final okio.Sink value;

    public ValueHolder(okio.Sink sink) {
        this.value = sink;
    }
}
