/*
 * Single-method callback; the chosen stroke arrives as a Mode value.
 */
package unnamed;

/**
 * Receives the stroke chosen on a PadView.
 */
public interface VelocityListener {
    void onSelected(Mode velocity);
}
