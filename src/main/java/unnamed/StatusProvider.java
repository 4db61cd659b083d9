/*
 * A single-method status query; the two flags select refresh and waiting behaviour.
 */
package unnamed;

/**
 * A service that answers a status query (SwitchRunnable case 0): forceRefresh asks it to fetch
 * anew, blocking to wait for the answer.
 */
public interface StatusProvider {
    Object query(boolean forceRefresh, boolean blocking);
}
