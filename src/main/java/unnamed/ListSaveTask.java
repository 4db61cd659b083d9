/*
 * run walks its private copy of the items and deletes each one through the holder, in a way chosen
 * by kind. It switches no threads itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Writes the outcome of a confirmed list deletion, on the repository's executor. Kind 2: the
 * exercises (LoadRequest; one never saved has no id and nothing to delete). Kind 3: the setlists
 * (SetlistEntity).
 */
public final class ListSaveTask implements Runnable {
    public final MultiTypeHolder holder;
    public final ArrayList items;
    public final int kind;

    public ListSaveTask(MultiTypeHolder holder, ArrayList items, int kind) {
        this.holder = holder;
        // A copy, so later changes to the caller's list do not alter what is written.
        this.items = new ArrayList(items);
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : items) {
            switch (kind) {
                case 2: {
                    UUID id = ((LoadRequest) item).id;
                    if (id != null) {
                        new DeferredActionRunnable(24, holder, id).run();
                    }
                    break;
                }
                // Every kind other than 2 casts items to SetlistEntity, so a list of the wrong
                // type fails on its first item.
                default:
                    holder.deleteSong((SetlistEntity) item);
                    break;
            }
        }
    }
}
