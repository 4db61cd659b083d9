package unnamed;

/**
 * The loader FontLoader.loadFont returns for one asset path.
 */
public interface FetchTask {
}
