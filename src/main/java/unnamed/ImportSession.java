/*
 * Holds the state of one import run in three mutable collections that start empty; the constructor
 * only stores the context inherited from ItemOwner.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One import run: keys seen so far, items and setlist tasks waiting to be stored.
 */
public class ImportSession extends ItemOwner {
    public final HashSet seenKeys = new HashSet();
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList pendingTasks = new ArrayList();

    public ImportSession(Context context) {
        this.context = context;
    }
}
