/*
 * Checks each page view as it attaches to a ViewPager2 and reports a state error unless both width
 * and height are match_parent (-1); detaching does nothing.
 */
package unnamed;

import android.view.View;

public final class PageLayoutValidator implements ChildAttachListener {
    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onViewAttached(View view) {
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        if (layoutParams.width != -1 || layoutParams.height != -1) {
            Logger2.stateError("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
