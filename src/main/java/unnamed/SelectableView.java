/*
 * View subclass that only adds public min and max values, border sizes and a selected flag;
 * nothing in this class reads or sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class SelectableView extends android.view.View
{
    public int minValue;
    public int maxValue;
    public int borderWidth;
    public int borderHeight;
    public boolean selected;

    public SelectableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
