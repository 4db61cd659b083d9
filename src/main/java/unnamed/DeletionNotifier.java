/*
 * Runnable that reads the deleted item's name and passes it to the callback on the UI thread of
 * context's activity. context must be an Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * Runs after a library item was deleted on the repository's executor: tells the callback, on the
 * UI thread, which item went. Kind 2: a preset; kind 3: a song.
 */
public final class DeletionNotifier implements Runnable {
    public final int kind;
    public final Object context;
    public final Object item;
    public final DeleteDoneCallback callback;

    public DeletionNotifier(int kind, Object context, Object item, DeleteDoneCallback callback) {
        this.kind = kind;
        this.context = context;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only kind 3 reads a SongData. Every other kind casts item to Preset, so an item of the
        // wrong type throws ClassCastException.
        final String name = kind == 3 ? ((SongData) item).name : ((Preset) item).name;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The name was read before switching threads, so only that final String crosses
                // over.
                callback.onDeleted(name);
            }
        });
    }
}
