/*
 * Hands a typeface to a font callback when run, so the delivery can be posted to another thread.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Kind 5 hands a retrieved typeface to the font callback.
 */
public class TypefaceRunnable implements Runnable {
    public final int kind;
    public final FontCallback callback;
    public final Typeface typeface;

    public TypefaceRunnable(int kind, FontCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // Every run passes false as the second argument, whatever kind holds.
        callback.onFontRetrieved(typeface, false);
    }
}
