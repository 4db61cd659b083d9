/*
 * Pairs the add-to-collection dialog with the collection snapshot its rows were built from, so
 * every row acts on the same state.
 */
package unnamed;

/**
 * What the rows of the add-to-collection dialog act on: the dialog and the collection snapshot
 * the rows were built from (filter: which items each collection already holds).
 */
public final class DialogHolder {
    public final AddToCollectionDialog dialog;
    public final Object filter;

    public DialogHolder(AddToCollectionDialog dialog, Object filter) {
        this.dialog = dialog;
        this.filter = filter;
    }
}
