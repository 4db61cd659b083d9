/*
 * An immutable integer state event; receivers compare its state against known codes.
 */
package unnamed;

/**
 * A state change sent to a Presenter; state 2 means the operation finished.
 */
public final class StateEvent {
    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
