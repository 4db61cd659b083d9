package unnamed;

/**
 * The pattern editor screen as its grid sees it.
 */
public class PatternGridHost {
    public PatternController controller;
}
