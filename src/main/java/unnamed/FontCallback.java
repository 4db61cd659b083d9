package unnamed;

import android.graphics.Typeface;

public final class FontCallback extends FontRequestCallbackBase {

    public final FontHolder fontHolder;

    public FontCallback(FontHolder fontHolder) {
        this.fontHolder = fontHolder;
    }

    @Override
    public final void onFontRestCallback(Typeface typeface, boolean ignored) {
        // When the flag is true, the holder and drawable are left untouched.
        if (ignored) {
            return;
        }
        FontHolder fontHolder = this.fontHolder;
        // Both callbacks set failed and refresh the drawable when it is still referenced.
        fontHolder.failed = true;
        StatefulDrawable drawable = (StatefulDrawable) fontHolder.target.get();
        // The target may be cleared already; then there is nothing to refresh.
        if (drawable == null) {
            return;
        }
        drawable.jumpToCurrentState();
    }

    @Override
    public final void onFontRequestFailed(int i) {
        FontHolder fontHolder = this.fontHolder;
        fontHolder.failed = true;

        StatefulDrawable drawable = (StatefulDrawable) fontHolder.target.get();
        if (drawable == null) {
            return;
        }
        drawable.jumpToCurrentState();
    }
}
