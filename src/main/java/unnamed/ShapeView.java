/*
 * Declares what a shape-backed view offers: its View, its background and enabled state, binding to
 * a target with a weak state reference, and reset and release.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface ShapeView extends Bindable {

    View getView();

    void reset();

    void setBackground(Drawable background);

    void bindTarget(Object reference, WeakReference stateRef, boolean removeWhenReleased);

    void setEnabledState(boolean pressed);

    void release();
}
