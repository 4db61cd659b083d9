/*
 * Static wrappers around single window, surface, icon and input-editor calls. setFrameRate catches
 * the IllegalStateException that Surface.setFrameRate may throw and logs it instead of letting it
 * escape.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.internal.ads.zzeh;

public abstract class ApiCompatHelper {
    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void setImmersiveMode(Window window, boolean visible) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // -257 is the bitwise complement of 256, so visible clears that one bit and hidden sets
        // it, leaving every other flag as it was.
        decorView.setSystemUiVisibility(visible ? systemUiVisibility & -257 : systemUiVisibility | 256);
        window.setDecorFitsSystemWindows(visible);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        // The initial selection offset is fixed at 0 for the given text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void setFrameRate(Surface surface, float f) {
        int i = 0;
        if (f != 0.0f) {
            i = 1;
        }
        try {
            surface.setFrameRate(f, i);
        } catch (IllegalStateException e) {
            zzeh.f("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}
