/*
 * Returns true when the given item may be deleted.
 */
package unnamed;

/**
 * Decides whether a selected item may be deleted.
 */
public interface DeletePolicy {
    boolean canDelete(Object item);
}
