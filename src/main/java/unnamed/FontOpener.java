/*
 * Opens the font at an asset path and returns it as a FontResource.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Opens a font file shipped in the assets.
 */
public interface FontOpener {
    FontResource openFont(AssetManager assetManager, String assetPath);
}
