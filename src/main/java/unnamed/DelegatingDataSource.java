/*
 * Forwards getData unchanged to another AssetLoader; collect first wraps the request in a
 * WrappedRequest (with null and 0) and then passes it and the callback to the delegate.
 */
package unnamed;

public final class DelegatingDataSource implements
        AssetLoader {

    public final AssetLoader delegate;

    public DelegatingDataSource(AssetLoader assetLoader) {
        this.delegate = assetLoader;
    }

    @Override
    public final DataFeed getData() {
        return delegate.getData();
    }

    @Override
    public final Object collect(Request2 wrapperFactory, Callback callback) {
        WrappedRequest wrappedRequest = new WrappedRequest(wrapperFactory, null, 0);
        return delegate.collect(wrappedRequest, callback);
    }
}
