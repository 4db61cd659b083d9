/*
 * Immutable value for one section. All four fields are set once by the constructor, so a section
 * can be passed around without being changed.
 */
package unnamed;

/**
 * One section of a saved exercise as the editor shows it: name, tempo, bars and repeats.
 */
public class ExerciseSection {
    public final String name;
    public final float bpm;
    public final int bars;
    public final int repeats;

    public ExerciseSection(String name, float bpm, int bars, int repeats) {
        this.name = name;
        this.bpm = bpm;
        this.bars = bars;
        this.repeats = repeats;
    }
}
