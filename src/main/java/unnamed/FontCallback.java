/*
 * Material font callback that marks its FontHolder as failed and then asks the drawable from
 * fontHolder.target to jump to its current state. It does this when retrieval fails, or when a
 * font arrives with the second flag false. Nothing further happens when target yields null.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallback extends TextAppearanceFontCallback {

    public final FontHolder fontHolder;

    public FontCallback(FontHolder fontHolder) {
        this.fontHolder = fontHolder;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean ignored) {
        // With the flag true, the holder and the drawable are left untouched.
        if (ignored) {
            return;
        }
        FontHolder fontHolder = this.fontHolder;
        fontHolder.failed = true;
        StatefulDrawable drawable = (StatefulDrawable) fontHolder.target.get();
        if (drawable == null) {
            return;
        }
        drawable.jumpToCurrentState();
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        FontHolder fontHolder = this.fontHolder;
        fontHolder.failed = true;

        StatefulDrawable drawable = (StatefulDrawable) fontHolder.target.get();
        if (drawable == null) {
            return;
        }
        drawable.jumpToCurrentState();
    }
}
