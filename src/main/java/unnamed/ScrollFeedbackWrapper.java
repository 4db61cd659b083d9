/*
 * Adapts ScrollListener calls to the platform ScrollFeedbackProvider made for one
 * NestedScrollView, passing every argument through in the order received.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

/** Forwards scroll feedback to the platform provider of the given view. */
public final class ScrollFeedbackWrapper implements ScrollListener {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackWrapper(NestedScrollView v) {
        // The provider is created once, in the constructor, and stays bound to this view for the
        // wrapper's lifetime.
        provider = ScrollFeedbackProvider.createProvider(v);
    }

    @Override
    public void onScrollLimit(int axis, int direction, int source, boolean isVertical) {
        provider.onScrollLimit(axis, direction, source, isVertical);
    }

    @Override
    public void onScrollProgress(int axis, int dx, int dy, int direction) {
        provider.onScrollProgress(axis, dx, dy, direction);
    }
}
