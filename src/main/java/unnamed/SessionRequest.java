package unnamed;

/**
 * A request bound to a player session: the session it runs against and the screen that owns it.
 */
public class SessionRequest {
    public Object session;
    public Object owner;
}
