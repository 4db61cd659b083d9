/*
 * Declares two checks: whether a server response matches, and whether an exception is transient.
 */
package unnamed;

public interface SyncErrorPolicy {
    boolean matchesResponse(ServerResponse response);
    boolean isTransient(Exception e);
}
