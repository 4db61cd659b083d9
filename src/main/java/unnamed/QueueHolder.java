/*
 * Holds the screen's context and an ordered map of picked items until they are stored together.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Items picked on a screen (owner), by key, in picking order, waiting to be stored together
 * under a name (DispatchingCallback's default run: a named collection).
 */
public final class QueueHolder {
    public final Context owner;
    /**
     * A LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
     * keeps its first position.
     */
    public final LinkedHashMap items = new LinkedHashMap();

    public QueueHolder(Context owner) {
        this.owner = owner;
    }
}
