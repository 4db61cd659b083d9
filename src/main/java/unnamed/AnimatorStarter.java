/*
 * Runnable that starts or cancels one AnimatorSet when it runs, so the change can be posted to the
 * thread that owns the animation.
 */
package unnamed;

import android.animation.AnimatorSet;

/**
 * Posted to start or stop an animator set on the UI thread: kind 0 starts it (unless it is
 * already running), kind 1 cancels it.
 */
public final class AnimatorStarter implements Runnable {
    public final AnimatorSet animatorSet;
    public final int kind;

    public AnimatorStarter(AnimatorSet animatorSet, int kind) {
        this.animatorSet = animatorSet;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 cancels.
        if (kind == 0) {
            // The check turns a repeated kind 0 post into a no-op while the set is already
            // started.
            if (!animatorSet.isStarted()) {
                animatorSet.start();
            }
        } else {
            animatorSet.cancel();
        }
    }
}
