/*
 * Receives the list of records chosen for deletion once the user confirms.
 */
package unnamed;

/**
 * Told when the user confirmed MiscUtils.showDeleteConfirmation: the records to delete.
 */
public interface DeleteCallback {
    void onDeleteComplete(java.util.ArrayList records);
}
