/*
 * Single-method callback that AnimatorListenerBridge invokes when an animation ends.
 */
package unnamed;

import android.animation.Animator;

/**
 * Told when an animator ends.
 */
public interface AnimatorCallback {
    void onAnimationEnd(Animator animator);
}
