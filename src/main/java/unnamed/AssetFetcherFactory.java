/*
 * Fetcher factory that holds an AssetManager, a kind and an opener object, all set once at
 * construction and never changed.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Fetcher factory for images stored in the app's assets.
 */
public class AssetFetcherFactory implements DataFetcherFactory {
    public final int kind;
    public final AssetManager assetManager;
    public final Object opener;

    public AssetFetcherFactory(int kind, AssetManager assetManager, Object opener) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.opener = opener;
    }
}
