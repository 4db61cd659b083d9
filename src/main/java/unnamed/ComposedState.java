/*
 * Immutable pair of a state source and its holder; both are set once in the constructor.
 */
package unnamed;

/**
 * A state built from its source and the holder it belongs to.
 */
public final class ComposedState {
    public final StateSource source;
    public final ActivityHolder holder;

    public ComposedState(StateSource source, ActivityHolder holder) {
        this.source = source;
        this.holder = holder;
    }
}
