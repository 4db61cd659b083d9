/*
 * A main-thread callback that closes the add-to-collection dialog once its items have gone into a
 * new collection. Any kind other than 0 does nothing.
 */
package unnamed;

import java.util.List;

/**
 * Runs on the main thread after a new collection was created from the dialog. kind 0: the items
 * went into it, so the dialog closes.
 */
public final class CollectionAction implements Runnable {
    public final int kind;
    public final AddToCollectionDialog dialog;
    public final List items;

    public CollectionAction(int kind, AddToCollectionDialog dialog, List items) {
        this.kind = kind;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void run() {
        // The dialog is dismissed only while it is still attached, since it may have gone away
        // before this callback runs.
        if (kind == 0 && dialog.isAdded()) {
            dialog.dismissDialog(true, true);
        }
    }
}
