/*
 * Holds a failed flag and a weak reference to a StatefulDrawable. The weak reference lets the
 * drawable be garbage-collected while this holder is still alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Text state of a drawable that draws text (the shape of Material's TextDrawableHelper): failed
 * marks the measured text as stale once a font arrives or fails; target is the drawable to
 * refresh, held weakly.
 */
public final class FontHolder {
    public boolean failed;
    public final WeakReference target;

    public FontHolder(StatefulDrawable drawable) {
        this.target = new WeakReference(drawable);
    }
}
