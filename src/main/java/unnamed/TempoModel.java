/*
 * Two setters: a fractional tempo for continuous edits and an integer bpm for picks.
 */
package unnamed;

/**
 * The tempo a tempo control edits: a free value while dragging, a whole bpm when picked.
 */
public interface TempoModel {
    void setTempo(float tempo);

    void setBpm(int bpm);
}
