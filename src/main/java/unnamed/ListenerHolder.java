/*
 * notifyListeners runs each entry on a copy of the list, so a listener may add or remove listeners
 * while being notified. Every entry must be a Runnable.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runnables told when the library navigation changes (a section expanded or collapsed), so the
 * presenter rebuilds its rows.
 */
public final class ListenerHolder {
    public final ArrayList listeners = new ArrayList();

    public final void notifyListeners() {
        for (Object listener : new ArrayList(listeners)) {
            ((Runnable) listener).run();
        }
    }
}
