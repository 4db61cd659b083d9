/*
 * Holds one media target's fields, with getters for version and key only.
 */
package unnamed;

/**
 * One media target of a SessionConfig: where it is fetched from, its version, cache key, time
 * stamp and cost (0 means free).
 */
public final class TargetConfig {
    public String url;
    public String key;
    public int version;
    public long time;
    public int cost;

    public int getVersion() {
        return version;
    }

    public String getKey() {
        return key;
    }
}
