/*
 * Lets loading code set a typeface on a text and redraw it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Text drawn with a loaded typeface: applyTypeface reports whether it changed, refresh redraws.
 */
public interface TypefaceTarget {
    boolean applyTypeface(Typeface typeface);

    void refresh(boolean force);
}
