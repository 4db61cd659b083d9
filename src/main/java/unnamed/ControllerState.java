/*
 * Holds the shared on/off flag, the current selection and the controller bound to it, as plain
 * public fields that callers read and write.
 */
package unnamed;

/**
 * The current selection and its controller while active (PrefsTaskRunner kind 11 switches it).
 */
public final class ControllerState {
    public boolean active;
    public Selection current;
    public SelectionController controller;
}
