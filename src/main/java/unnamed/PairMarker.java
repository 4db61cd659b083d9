package unnamed;

/**
 * Marks the PrefsTaskRunner constructor that pairs two fragment holders (kind 2).
 */
public final class PairMarker {
}
