/*
 * Exposes the k field of a FocusRingDrawable as an animatable float property named
 * "interpolation", readable as a boxed Float and writable through setValue.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class InterpolationProperty extends FloatProperty {
    public InterpolationProperty() {
        super("interpolation");
    }

    @Override
    public final Object get(Object obj) {
        return Float.valueOf(((FocusRingDrawable) obj).k);
    }

    public final void setValue(Object obj, float f) {
        FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
        focusRingDrawable.k = f;
        // Each write requests a redraw so that an animator driving this property shows every new
        // value.
        focusRingDrawable.invalidateSelf();
    }
}
