/*
 * A plain holder filled from the server's hash-check reply.
 */
package unnamed;

/**
 * Answer to GET /sync/hash: whether the server's data hash equals the one sent.
 */
public final class HashResponse {
    public boolean matches;
    public long serverRevision;
}
