/*
 * Static pass-through to ViewCompat.performReceiveContent.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Hands received content to a view (its OnReceiveContentListener, else the view's default).
 */
public final class ViewContentHelper {
    private ViewContentHelper() {
    }

    /**
     * The result is the part of the payload the view did not consume, or null when all of it was
     * consumed.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
