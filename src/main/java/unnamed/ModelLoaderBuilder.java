/*
 * One method turns an ActivityHolder into the DataFetcherFactory to use.
 */
package unnamed;

/**
 * Builds the fetcher factory an image loader uses for one kind of model.
 */
public interface ModelLoaderBuilder {
    DataFetcherFactory build(ActivityHolder holder);
}
