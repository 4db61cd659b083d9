/*
 * A mutable holder whose single public field callers read and replace directly.
 */
package unnamed;

/**
 * Holds a ControllerState.
 */
public final class StateOwner {
    public Object state;
}
