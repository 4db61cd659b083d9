/*
 * Whatever event arrives, it ignores the arguments and, on the owner's delegate queue, cancels 2
 * and then sends 22.
 */
package unnamed;

public final class SessionEventListener implements SessionListener {
    public final SessionHost owner;

    public SessionEventListener(SessionHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(EventSource scene, EventPayload data) {
        SessionHost owner = this.owner;
        EventQueue queue = ((SessionDelegate) owner.delegate).queue;
        queue.cancel(2);
        queue.send(22);
    }
}
