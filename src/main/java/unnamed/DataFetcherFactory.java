package unnamed;

/**
 * Makes the fetchers that load an image model's data.
 */
public interface DataFetcherFactory {
}
