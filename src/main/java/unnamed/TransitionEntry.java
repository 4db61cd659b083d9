/*
 * Keeps a single operation reference, typed as Object and set once at construction.
 */
package unnamed;

/**
 * One operation (an EffectOperation) taking part in a TransitionEffect.
 */
public final class TransitionEntry {
    public final Object operation;

    public TransitionEntry(Object operation) {
        this.operation = operation;
    }
}
