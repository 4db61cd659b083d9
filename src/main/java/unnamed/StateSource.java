package unnamed;

/**
 * Where a ComposedState takes its values from.
 */
public interface StateSource {
}
