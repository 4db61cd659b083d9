/*
 * Runtime exception that carries the unhandled type name.
 */
package unnamed;

/**
 * An entity type with no sync handler (from the server or in local rows).
 */
public final class UnknownEntityTypeException extends RuntimeException {
    /**
     * Kept apart from the message so callers can read the type without parsing text.
     */
    public final String entityType;

    public UnknownEntityTypeException(String entityType) {
        super("unknown entity type: " + entityType);
        this.entityType = entityType;
    }
}
