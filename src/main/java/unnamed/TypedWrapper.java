/*
 * Wraps a SpliceDescriptor so it can be handled as a Typed value with one fixed type code.
 */
package unnamed;

public final class TypedWrapper implements Typed {
    public final SpliceDescriptor source;

    public TypedWrapper(SpliceDescriptor source) {
        this.source = source;
    }

    @Override // unnamed.Typed
    public final int getType() {
        // Four-character code 'frts'.
        return 1718776947;
    }
}
