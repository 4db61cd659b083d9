package unnamed;

/**
 * Handles the overflow menu of one library row.
 */
public interface ItemActionHandler {
    /**
     * True when the row's item belongs to at least one user collection.
     */
    boolean isInCollection();
}
