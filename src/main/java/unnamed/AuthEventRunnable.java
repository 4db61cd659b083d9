/*
 * Looks up the operation through owner only when run, so it sees the callback set at that moment
 * rather than at construction.
 */
package unnamed;

/**
 * Delivers one auth event to the operation's callbacks on the operation's executor
 * (MultiRoleAdapter.dispatch). Events that carry a result for the callbacks (AuthCallbacksSink,
 * such as a failure status) hand it over; the others have nothing to deliver here.
 */
public class AuthEventRunnable implements Runnable {
    public final int kind;
    public final MultiRoleAdapter owner;
    public final AuthEvent event;
    // Passed false by the dispatcher
    public final boolean flag;

    public AuthEventRunnable(int kind, MultiRoleAdapter owner, AuthEvent event, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
        this.flag = flag;
    }

    @Override
    public void run() {
        // owner.target must be an AuthOperation or the cast throws; its callback may be any
        // object, or null.
        AuthOperation operation = (AuthOperation) owner.target;
        Object callbacks = operation.callback;
        // Both checks must pass; any other event or callback type, or a null callback, makes run
        // do nothing.
        if (event instanceof AuthCallbacksSink && callbacks instanceof AuthCallbacks) {
            ((AuthCallbacksSink) event).onCompleteWith((AuthCallbacks) callbacks);
        }
    }
}
