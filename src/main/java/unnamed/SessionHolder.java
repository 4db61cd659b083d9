/*
 * Keeps a SessionSource alongside its own CacheMap, built with argument 14.
 */
package unnamed;

public final class SessionHolder {

    public final SessionSource source;
    public final CacheMap cache;

    public SessionHolder(SessionSource source) {
        this.source = source;
        this.cache = new CacheMap(14);
    }
}
