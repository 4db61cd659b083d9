/*
 * Receives a preset chosen from a row.
 */
package unnamed;

/**
 * Receives the preset picked from a list row.
 */
public interface SelectionListener {
    void select(Preset preset);
}
