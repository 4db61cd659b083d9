/*
 * Global-layout listener that, whenever the view tree reports a layout, hands its view to
 * ApsAdViewBase.b for kind 0 or calls onLayoutChanged on it for any other kind. The view must be
 * of the matching type, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final View view;

    public ViewLayoutListener(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                ApsAdViewBase.b((ApsAdViewBase) view);
                return;
            default:
                ((LayoutHost) view).onLayoutChanged();
                return;
        }
    }
}
