/*
 * Factory interface that turns an ActivityHolder into a data-fetcher factory.
 */
package unnamed;

/**
 * Builds the fetcher factory of an image model.
 */
public interface ReaderFactory {
    DataFetcherFactory createReader(ActivityHolder holder);
}
