/*
 * Target that is reset whenever the selection changes.
 */
package unnamed;

/**
 * What a ControllerState drives; reset() is called whenever the selection changes.
 */
public interface SelectionController {
    void reset();
}
