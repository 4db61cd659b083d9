/*
 * Reads the current screen-size bucket and resolves theme colour attributes, both from the given
 * context's resources and theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Screen size and theme look-ups of the screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout; the large and xlarge buckets both
        // pass the >= test, while normal and small do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The colour a theme attribute resolves to in context's theme, or null when the theme does not
     * define it.
     */
    public static Integer resolveColorAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        // A nonzero resourceId means the attribute points at a colour resource, which getColor
        // loads; otherwise data already holds the colour value itself.
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
