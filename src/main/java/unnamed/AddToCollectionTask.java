/*
 * Receives a typed name through NameSink.submit, queues creation of the collection on the store,
 * then hands onDone to the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a collection under the name the user typed, holding items, then runs onDone.
 */
public final class AddToCollectionTask implements NameSink {
    public final MultiTypeHolder store;
    public final Activity activity;
    public final List items;
    public final CollectionAction onDone;
    public final int kind;

    public AddToCollectionTask(MultiTypeHolder store, Activity activity, List items, CollectionAction onDone, int kind) {
        this.store = store;
        this.activity = activity;
        this.items = items;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void submit(String name) {
        // the store writes on its own executor
        store.updateSongSectionsAsync(name, new ArrayList(items));
        // onDone is not tied to the write finishing. runOnUiThread runs it immediately when
        // already on the UI thread, and posts it otherwise.
        activity.runOnUiThread(onDone);
    }
}
