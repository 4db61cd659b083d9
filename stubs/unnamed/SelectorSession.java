package unnamed;

/**
 * Stands in for androidx.credentials' selector UI session (not served): the callback that gets
 * its result or failure; null until set.
 */
public class SelectorSession {
    public ResultCallback callback;
}
