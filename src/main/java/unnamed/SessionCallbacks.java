package unnamed;

/**
 * Three loose slots SyncAccountTracker hands to the sign-in code: first the context, second the last
 * signed-in user id, third the main screen's SessionHost (null while no main screen exists).
 */
public final class SessionCallbacks {
    public Object first;
    public Object second;
    public Object third;
}
