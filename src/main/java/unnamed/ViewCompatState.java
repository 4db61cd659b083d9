/*
 * A single shared static map keyed by View; an entry lapses once its view is no longer strongly
 * reachable elsewhere.
 */
package unnamed;

import android.view.View;
import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views (weakly, so views are not held).
 */
public final class ViewCompatState {
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    private ViewCompatState() {
    }
}
