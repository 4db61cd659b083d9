package unnamed;

/**
 * Stands in for androidx.credentials' selector UI session (sign-in, kept as a plain stand-in): the
 * callback that gets
 * its result or failure; null until set.
 */
public class SelectorSession {
    public ResultCallback callback;
}
