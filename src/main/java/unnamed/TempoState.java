/*
 * A mutable holder filled for each step. By default it is not stopped, has 0 bpm, one tick per
 * beat, four beats per bar and no jump.
 */
package unnamed;

/**
 * The tempo at one step as the render clock resolves it: stopped when no track plays there,
 * bpm, ticks per beat (subdivisions), beats per bar, and a bar to jump to (-1 none).
 */
public final class TempoState {
    public boolean stopped;
    public float bpm;
    public int subdivisions = 1;
    public int beatsPerBar = 4;
    public int jumpTarget = -1;
}
