/*
 * Declares one callback that receives the Typeface once loading completes.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Told when a typeface finished loading.
 */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
