package unnamed;

/**
 * Marker type of CommonUtil; it declares no members.
 */
public interface Cacheable {
}
