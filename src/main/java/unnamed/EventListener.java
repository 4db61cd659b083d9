/*
 * Single-method callback for an Event; the caller decides which thread calls it.
 */
package unnamed;

/**
 * Told about one Event (PrefsTaskRunner kind 8 delivers it on another thread).
 */
public interface EventListener {
    void onEvent(Event event);
}
