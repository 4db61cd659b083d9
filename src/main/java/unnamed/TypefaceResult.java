/*
 * Holds a typeface and a result code, both set once in the constructor; which field matters
 * depends on whether resultCode is 0.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font request: result code 0 with the typeface, or the failure code.
 */
public class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
