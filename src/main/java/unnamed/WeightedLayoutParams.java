/*
 * Margin layout params carrying gravity, expanded, weight and position for a parent ViewGroup;
 * every constructor only forwards to MarginLayoutParams, so these fields start at 0, false, 0f and
 * 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public boolean expanded;
    public float weight;
    public int position;

    public WeightedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Copies only width and height, leaving margins at zero, unlike the MarginLayoutParams
     * overload below.
     */
    public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
