/*
 * Two callbacks: a continuous float tempo while it changes, and an integer bpm on selection.
 */
package unnamed;

/**
 * Told when the tempo is changed (free value) or picked (whole bpm).
 */
public interface TempoChangeListener {
    void onTempoChanged(float tempo);

    void onTempoSelected(int bpm);
}
