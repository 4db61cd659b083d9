/*
 * A single callback to redraw from the current tempo.
 */
package unnamed;

/**
 * A view showing the tempo; refresh re-reads it after the tempo changed elsewhere (speed trainer).
 */
public interface TempoView {
    void refresh();
}
