/*
 * An immutable pair of source and holder objects, both fixed at construction; neither is checked
 * for null.
 */
package unnamed;

/**
 * The pair a StateSupplier (TaggedHolder) builds its states from.
 */
public final class StateInputs {
    public final Object source;
    public final Object holder;

    public StateInputs(Object source, Object holder) {
        this.source = source;
        this.holder = holder;
    }
}
