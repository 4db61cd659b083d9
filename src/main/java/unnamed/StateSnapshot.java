/*
 * An immutable wrapper around one state value.
 */
package unnamed;

/**
 * One state value fed into AppState (the routine source and the selection). AppState.update
 * combines the latest two.
 */
public final class StateSnapshot {
    public final Object value;

    public StateSnapshot(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf makes a null value print as "null" instead of throwing.
        return String.valueOf(value);
    }
}
