/*
 * Holds a callback target weakly, together with an integer count and a dirty flag that starts
 * false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackRef {
    public final WeakReference ref;
    public boolean dirty;
    public int count;

    public WeakCallbackRef(int i, CallbackTarget callbackTarget) {
        ref = new WeakReference(callbackTarget);
        count = i;
    }
}
