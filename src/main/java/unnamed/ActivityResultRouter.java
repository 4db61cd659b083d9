/*
 * Keeps one pending handler per request code in a SparseArray. Register before starting the
 * activity, then pass each result to handle.
 */
package unnamed;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Hands activity results to the handler registered for their request code; a result nobody
 * waits for is dropped. A handler is used once.
 */
public final class ActivityResultRouter {
    public interface Handler {
        void onResult(Intent data);
    }

    private final SparseArray<Handler> handlers = new SparseArray<>();

    public final void register(int requestCode, Handler handler) {
        // Registering the same code twice replaces the first handler.
        handlers.put(requestCode, handler);
    }

    public final void handle(Intent data, int requestCode) {
        Handler handler = handlers.get(requestCode);
        if (handler != null) {
            // The handler is removed before it is called, so if it registers the same code again,
            // the new registration survives.
            handlers.remove(requestCode);
            handler.onResult(data);
        }
    }
}
