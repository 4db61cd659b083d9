/*
 * Declares callbacks for nested scrolling between a child view and a nested descendant, plus a
 * notice when a view is added at an index.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {

    void onChildAdded(int index, View view);

    void onNestedScroll(View child,
                        int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View nestedChild, int axes, int type);

    void onNestedScrollAccepted(View child, View nestedChild, int axes, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

}
