/*
 * Forwards an animator's end to whatever AnimatorCallback sits in the source's second field at
 * that moment, and does nothing when that field is null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Kind 7 passes the end of an animation on to the AnimatorCallback held as second of the source.
 */
public class AnimatorListenerBridge extends AnimatorListenerAdapter {
    public final BaseDataSource source;
    public final int kind;

    public AnimatorListenerBridge(BaseDataSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The field is read at end time, not at construction, so a callback set or cleared later
        // is honoured; a non-null value of another type fails the cast with ClassCastException.
        AnimatorCallback callback = (AnimatorCallback) source.second;
        if (callback != null) {
            callback.onAnimationEnd(animation);
        }
    }
}
