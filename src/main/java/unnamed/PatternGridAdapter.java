/*
 * Holds the stroke that new pad clicks set, ACCENT until changed, and the editor host that owns
 * the grid.
 */
package unnamed;

/**
 * The pad grid of the pattern editor: the stroke new clicks set, and the editor it belongs to.
 */
public class PatternGridAdapter {
    public Mode selectedMode = Mode.ACCENT;
    public PatternGridHost owner;
}
