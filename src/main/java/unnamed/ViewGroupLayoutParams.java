/*
 * Layout params that add decor and sticky flags, an index and a weight; both constructors leave
 * these at false, 0 and 0.0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewGroupLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public boolean isSticky;
    public int index;
    public float weight;

    public ViewGroupLayoutParams(int width, int height) {
        super(width, height);
    }

    public ViewGroupLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
