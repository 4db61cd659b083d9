/*
 * Opens a single asset path with the stored AssetManager each time open is called; the caller owns
 * what open returns and must close it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Opens one asset: kind 1 as a file descriptor, any other kind as a stream.
 */
public final class AssetFileFetcher implements FetchTask {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public AssetFileFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    public final Object open() throws IOException {
        if (this.kind == 1) {
            // openFd only works for assets stored uncompressed in the package and throws
            // FileNotFoundException otherwise.
            AssetFileDescriptor descriptor = this.assets.openFd(this.path);
            return descriptor.getParcelFileDescriptor();
        }
        return this.assets.open(this.path);
    }
}
