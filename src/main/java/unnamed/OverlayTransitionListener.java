/*
 * Shows an overlay drawable over a host view while a transition runs and hides two other views in
 * the meantime. At the end it restores both views, removes the drawable and detaches itself from
 * its owner. Reversed playback goes through the same start and end code.
 */
package unnamed;

import android.view.View;

public final class OverlayTransitionListener implements TransitionListener {
    public final TransitionOwner owner;
    public final View overlayHost;
    public final OverlayDrawable overlayDrawable;
    public final View fadeViewA;
    public final View fadeViewB;

    public OverlayTransitionListener(TransitionOwner owner, View overlayHost, OverlayDrawable overlayDrawable, View fadeViewA, View fadeViewB) {
        this.owner = owner;
        this.overlayHost = overlayHost;
        this.overlayDrawable = overlayDrawable;
        this.fadeViewA = fadeViewA;
        this.fadeViewB = fadeViewB;
    }

    @Override
    public final void onTransitionStart(Node transition) {
        overlayHost.getOverlay().add(this.overlayDrawable);
        this.fadeViewA.setAlpha(0.0f);
        this.fadeViewB.setAlpha(0.0f);
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionEnd(Node transition) {
        // Because the listener removes itself first, it is single-use: later transitions on the
        // owner will not add the overlay again.
        owner.removeListener(this);
        this.fadeViewA.setAlpha(1.0f);
        this.fadeViewB.setAlpha(1.0f);
        overlayHost.getOverlay().remove(this.overlayDrawable);
    }

    @Override
    public final void onTransitionStartReversed(Node transition) {
        onTransitionStart(transition);
    }

    @Override
    public final void onTransitionEndReversed(Node transition) {
        onTransitionEnd(transition);
    }

    @Override
    public final void onTransitionResume() {
    }

    /**
     * Cancel changes nothing, so the drawable and the zero alpha stay in place until an end
     * callback runs.
     */
    @Override
    public final void onTransitionCancel(Node transition) {
    }
}
