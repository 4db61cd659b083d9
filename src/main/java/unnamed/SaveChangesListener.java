/*
 * Implemented by an editor screen to keep its pending edits when asked.
 */
package unnamed;

/**
 * An editor screen asked by CommonUtils.showSaveChangesDialog whether to keep its changes.
 */
public interface SaveChangesListener {
    void onSaveChanges();
}
