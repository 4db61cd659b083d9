/*
 * Mutable holder for one section row's columns, filled field by field.
 */
package unnamed;

/**
 * One section row of a saved exercise: name, tempo, bars and repeats.
 */
public class ExerciseRow {
    public String name;
    public float bpm;
    public int bars;
    public int repeats;
}
