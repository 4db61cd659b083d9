/*
 * Declares the single callback a TapTempoView's listener receives on each tap.
 */
package unnamed;

/**
 * Told on every tap of the tap-tempo button.
 */
public interface TapTempoListener {
    void onTap();
}
