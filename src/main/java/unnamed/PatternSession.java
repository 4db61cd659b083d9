/*
 * Each session owns its own PatternGrid, which is created empty along with it.
 */
package unnamed;

/**
 * An open pattern-editing session.
 */
public class PatternSession {
    public final PatternGrid pattern = new PatternGrid();
}
