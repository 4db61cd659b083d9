/*
 * Has one method with no arguments or result, so a ControlHolder can run it without knowing what
 * it does.
 */
package unnamed;

/**
 * Action of a ControlHolder while it is enabled.
 */
public interface PrimaryAction {
    void perform();
}
