/*
 * A plain holder; callers null-check session before editing, as PadClickHandler does.
 */
package unnamed;

/**
 * Edits a pattern; session is null while nothing is open.
 */
public class PatternController {
    public PatternSession session;
}
