/*
 * A single static WeakHashMap keyed by view, so a view's entry lapses once the view is otherwise
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * Static state of a ViewCompat copy: the property animators made per view, held weakly.
 */
public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }
}
