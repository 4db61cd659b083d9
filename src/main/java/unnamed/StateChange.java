/*
 * An immutable carrier for one new state value, fixed at construction.
 */
package unnamed;

/**
 * A state change handed to a StateChangeListener: the new state value.
 */
public class StateChange {
    public final Object state;

    public StateChange(Object state) {
        this.state = state;
    }
}
