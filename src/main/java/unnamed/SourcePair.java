/*
 * Immutable triple of a kind tag, a Source and the Transform for its values. It only holds them
 * and runs nothing itself.
 */
package unnamed;

/**
 * A source with the transform its values go through. Kind 0: the plain pair.
 */
public final class SourcePair {
    public final int kind;
    public final Source source;
    public final Transform transform;

    public SourcePair(int kind, Source source, Transform transform) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }
}
