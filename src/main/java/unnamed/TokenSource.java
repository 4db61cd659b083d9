/*
 * Declares one call; implementations decide what forceRefresh and allowStale change.
 */
package unnamed;

/**
 * Gives the signed-in user's access token for the sync server, or null when there is none.
 */
public interface TokenSource {
    String getToken(boolean forceRefresh, boolean allowStale);
}
