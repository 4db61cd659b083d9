/*
 * Callback run in place of the main action.
 */
package unnamed;

/**
 * Action of a ControlHolder while it is disabled.
 */
public interface SecondaryAction {
    void perform();
}
