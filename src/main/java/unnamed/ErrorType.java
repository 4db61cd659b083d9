package unnamed;

/**
 * An export error that ErrorActivity can show. The enums implementing it travel as their ordinal.
 */
public interface ErrorType {
}
