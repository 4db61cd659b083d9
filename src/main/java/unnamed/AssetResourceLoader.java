/*
 * Asset loader that keeps one AssetManager and hands each path to its FontLoader, which makes the
 * FetchTask.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Loads assets: the fetcher for a path comes from the FontLoader it was built with.
 */
public final class AssetResourceLoader implements ResourceLoader {
    public final int kind;
    public final AssetManager assets;
    public final FontLoader fetcherFactory;

    public AssetResourceLoader(int kind, AssetManager assets, FontLoader fetcherFactory) {
        this.kind = kind;
        this.assets = assets;
        this.fetcherFactory = fetcherFactory;
    }

    public final FetchTask fetcher(String path) {
        // Each call asks the FontLoader again, so no fetcher is cached between paths.
        return this.fetcherFactory.loadFont(this.assets, path);
    }
}
