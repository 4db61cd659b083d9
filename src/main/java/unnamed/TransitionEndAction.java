/*
 * Finishes an action bar animation for the owner. Type 0 ends a hide: it resets translations,
 * makes the container GONE, clears currentAnimation, delivers any deferred action-mode destroy
 * once and asks the overlay for new insets. Any other type only clears currentAnimation and
 * requests a layout.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class TransitionEndAction extends ViewAnimListener {
    public final int type;
    public final ActionBarImpl owner;

    public TransitionEndAction(ActionBarImpl owner, int i) {
        super(0);
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                // Translations are reset only when content animation is on and a content view
                // exists.
                if (this.owner.animateContent) {
                    View view = this.owner.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0F);
                        this.owner.containerView.setTranslationY(0.0F);
                    }
                }

                // 8 is View.GONE.
                this.owner.containerView.setVisibility(8);
                this.owner.containerView.setTransitioning(false);
                this.owner.currentAnimation = null;
                Dispatcher callback = this.owner.deferredCallback;
                if (callback != null) {
                    callback.onDestroyActionMode(this.owner.deferredMode);
                    // The deferred pair is cleared after the call, so it is delivered only once.
                    this.owner.deferredMode = null;
                    this.owner.deferredCallback = null;
                }

                View overlay = this.owner.overlayLayout;
                if (overlay != null) {
                    WeakHashMap animators = ViewSupport.animators;

                    overlay.requestApplyInsets();
                }
                break;
            default:
                this.owner.currentAnimation = null;
                this.owner.containerView.requestLayout();
        }

    }
}
