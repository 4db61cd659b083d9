/*
 * Abstract PagerAdapter whose subclasses return a View for an int index.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public abstract class AbstractViewProvider extends PagerAdapter {
    public abstract View getViewAt(int i);
}
