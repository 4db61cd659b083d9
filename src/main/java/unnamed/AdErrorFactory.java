/*
 * Holds static helpers only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Layout helpers of the companion-app promotion pages. On large screens (smallest width 600 dp
 * and more) the page is shown as a floating window, so it needs no system-bar insets.
 */
public final class AdErrorFactory {
    private AdErrorFactory() {
    }

    // Makes the layout the activity's content and returns the content root.
    public static View inflateContent(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // android.R.id.content is the frame the layout was just placed into, so the returned view
        // is the layout's parent, not the layout's own root.
        return activity.findViewById(android.R.id.content);
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
