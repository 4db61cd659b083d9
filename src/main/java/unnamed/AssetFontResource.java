/*
 * Record of an AssetManager, an asset path and a kind, fixed at construction; it holds no open
 * file.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * A font file in the app's assets, found by its path.
 */
public class AssetFontResource implements FontResource {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public AssetFontResource(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
