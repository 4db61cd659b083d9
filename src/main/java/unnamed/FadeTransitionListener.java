/*
 * Animator listener for one AnimatedTextSwitcher text swap. The start callback reveals the
 * incoming view fully transparent. The end callback writes endState into the owner, clears its
 * runningAnimator, hides the outgoing view and settles the incoming one at rest.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class FadeTransitionListener extends AnimatorListenerAdapter {
   public final AnimatedTextSwitcher owner;
   public final int endState;
   public final TextView hiddenView;
   public final int mode;
   public final TextView shownView;

   public FadeTransitionListener(AnimatedTextSwitcher owner, int endFadingState, TextView oldTextView, int mode, TextView newTextView) {
      super();
      this.owner = owner;
      this.endState = endFadingState;
      this.hiddenView = oldTextView;
      this.mode = mode;
      this.shownView = newTextView;
   }

   public final void onAnimationEnd(Animator animator) {
      int endState = this.endState;
      AnimatedTextSwitcher owner = this.owner;
      // Owner state is updated before the views are touched, so it is recorded even when both
      // views are null.
      owner.currentState = endState;
      owner.runningAnimator = null;
      TextView view = this.hiddenView;
      if (view != null) {
         // 4 is View.INVISIBLE, so the old view keeps its layout space. Mode 1 also clears the
         // owner's message text, but only when an outgoing view was supplied.
         view.setVisibility(4);
         if (this.mode == 1) {
            TextView messageView = this.owner.messageView;
            if (messageView != null) {
               messageView.setText(null);
            }
         }
      }

      view = this.shownView;
      if (view != null) {
         // Resets any offset or alpha the animation left behind, for example after an early end,
         // so the new view sits at zero translation, fully opaque.
         view.setTranslationY(0.0F);
         view.setAlpha(1.0F);
      }

   }

   public final void onAnimationStart(Animator animator) {
      TextView view = this.shownView;
      if (view != null) {
         // Alpha is set to 0 as the view becomes visible, so the full-opacity text never shows
         // before the first animation frame.
         view.setVisibility(0);
         view.setAlpha(0.0F);
      }

   }
}
