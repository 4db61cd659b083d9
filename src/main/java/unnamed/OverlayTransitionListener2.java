/*
 * Keeps overlayView in overlayParent's overlay while an animated transition runs, and takes it out
 * again afterwards. While the view is attached, taggedView carries it under the save_overlay_view
 * tag. removeOverlay clears that tag, removes the view and resets overlayAttached. Animator
 * callbacks handle pausing, resuming, reversing and ending. Transition callbacks do a final
 * removal and unregister this listener from the SequenceRunner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;

public final class OverlayTransitionListener2 extends AnimatorListenerAdapter implements TransitionEventListener {
    public final OverlayTransition transition;
    /**
     * Starts true and is cleared only in removeOverlay. onTransitionEnded checks it so that
     * removal runs only while the view is still marked attached.
     */
    public boolean overlayAttached;
    public final ViewGroup overlayParent;
    public final View overlayView;
    public final View taggedView;

    public OverlayTransitionListener2(OverlayTransition transition, ViewGroup viewGroup, View view, View view2) {
        this.transition = transition;
        this.overlayAttached = true;
        this.overlayParent = viewGroup;
        this.overlayView = view;
        this.taggedView = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        removeOverlay();
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // z is the isReverse flag. A reversed animation ending leaves the overlay in place.
        if (!z) {
            removeOverlay();
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        // Pausing detaches the view but leaves the tag and the flag as they are.
        this.overlayParent.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        // If the view has picked up a parent elsewhere while paused, it is not re-added and the
        // whole transition is cancelled instead.
        if (this.overlayView.getParent() == null) {
            OverlayUtils.addOverlay(this.overlayView, this.overlayParent);
        } else {
            this.transition.cancel();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        // Only a reversed start re-adds the view and restores the tag and the flag.
        if (z) {
            this.taggedView.setTag(R.id.save_overlay_view, this.overlayView);
            OverlayUtils.addOverlay(this.overlayView, this.overlayParent);
            this.overlayAttached = true;
        }
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onTransitionEnded(SequenceRunner sequenceRunner) {
        if (this.overlayAttached) {
            removeOverlay();
        }
    }

    @Override
    public final void onTransitionFinished(SequenceRunner sequenceRunner) {
        // Unregisters this listener so it gets no further callbacks from this runner.
        sequenceRunner.removeListener(this);
    }

    @Override
    public final void onTransitionReady() {
    }

    @Override
    public final void onTransitionResumed(SequenceRunner sequenceRunner) {
        throw null;
    }

    @Override
    public final void onTransitionSkipped(SequenceRunner sequenceRunner) {
        throw null;
    }

    @Override
    public final void onTransitionStarted(SequenceRunner sequenceRunner) {
    }

    public final void removeOverlay() {
        this.taggedView.setTag(R.id.save_overlay_view, null);
        this.overlayParent.getOverlay().remove(this.overlayView);
        this.overlayAttached = false;
    }
}
