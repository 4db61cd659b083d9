package unnamed;

/**
 * Loads a resource from a model such as an asset path.
 */
public interface ResourceLoader {
}
