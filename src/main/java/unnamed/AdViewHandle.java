/*
 * Handle over an ad's view that extends BaseAdHandle with access to the View, showing, a
 * placeholder drawable, listener binding, visibility and destruction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface AdViewHandle extends BaseAdHandle {
    View getView();

    void show();

    void setPlaceholder(Drawable drawable);

    void bindListener(Object context, WeakReference reference, boolean performance);

    void setVisibility(boolean visible);

    void destroy();
}
