/*
 * Lets loading code set a typeface on a text and redraw it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * A text that draws with a loaded typeface: applyTypeface says whether it changed, refresh redraws.
 */
public interface TypefaceState {
    boolean applyTypeface(Typeface typeface);

    void refresh(boolean force);
}
