/*
 * Given the registry, returns a DataFetcherFactory; it is one method and has no state.
 */
package unnamed;

/**
 * Makes the image-model loader it is registered for; the registry is passed in so a loader can
 * be built on top of another one.
 */
public interface RendererFactory {
    DataFetcherFactory createRenderer(LoaderRegistry registry);
}
