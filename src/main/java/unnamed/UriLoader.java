/*
 * Wraps the DataFetcherFactory registered for Uri models, together with the kind that limits which
 * Uri forms this loader accepts.
 */
package unnamed;

/**
 * Loads a Uri model through the loader registered for (Uri, data class); kind picks the Uri
 * form it accepts (0 = any).
 */
public final class UriLoader implements DataFetcherFactory {
    public final DataFetcherFactory uriLoader;
    public final int kind;

    public UriLoader(DataFetcherFactory uriLoader, int kind) {
        this.uriLoader = uriLoader;
        this.kind = kind;
    }
}
