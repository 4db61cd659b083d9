/*
 * Holds a sender and the screen a posted action works on, plus the handler, listener and source
 * used when the pair dispatches events.
 */
package unnamed;

/**
 * A pair handed to a posted action: first is the sender, second the screen the action works on.
 */
public class Dispatcher {
    public final Object first;
    public final Object second;
    // Event dispatching use: the handler events are posted to (null drops them) and the listener.
    public Object handler;
    public Object listener;
    // The source whose events are dispatched.
    public Object owner;

    public Dispatcher(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
