package unnamed;

/**
 * Marker type of AppHelpers and its subclasses; it declares no members.
 */
public interface BaseContract {
}
