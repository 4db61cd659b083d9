/*
 * Picks the scroll listener for a NestedScrollView. From VANILLA_ICE_CREAM on it uses a feedback
 * wrapper. Earlier versions get a kind-17 NullMediaCodecFactory, whose scroll callbacks do
 * nothing.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelperFactory {
    public final ScrollListener scrollHelper;

    public ScrollHelperFactory(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.scrollHelper = new ScrollFeedbackWrapper(nestedScrollView);
            return;
        }
        this.scrollHelper = new NullMediaCodecFactory(17);
    }
}
