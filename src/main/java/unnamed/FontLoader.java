/*
 * Declares loading a font from an asset path, returning a task that yields the result.
 */
package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
    public FetchTask loadFont(AssetManager assets, String path);
}
