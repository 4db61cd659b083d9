/*
 * Broadcasts an event id and its data to every registered listener, in list order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Hands player events to the registered listeners, each with its event id.
 */
public class EventPoster {
    public final ArrayList listeners = new ArrayList();

    public interface EventListener {
        void onEvent(int event, Object data);
    }

    public void post(int event, Object data) {
        // Iterates over a copy, so a listener may add or remove listeners during a post without
        // ConcurrentModificationException. Such changes take effect from the next post.
        for (Object listener : new ArrayList(listeners)) {
            ((EventListener) listener).onEvent(event, data);
        }
    }
}
