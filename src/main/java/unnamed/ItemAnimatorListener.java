/*
 * Finishes RecyclerView item animations for ListItemAnimator: mode 0 handles fade-out removals and
 * mode 1 handles additions. When an animation ends, the listener detaches itself, reports the item
 * finished, drops it from the owner's matching pending list and asks the owner to finish if
 * nothing is left.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Fixed by the constructor chosen; the two constructors differ only in parameter order.
     */
    public final int mode;
    public final androidx.recyclerview.widget.i item;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final ListItemAnimator owner;

    /**
     * Mode 0 (removal): the animator comes before the view.
     */
    public ItemAnimatorListener(ListItemAnimator owner, androidx.recyclerview.widget.i item, ViewPropertyAnimator animator, View view) {
        this.mode = 0;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    /**
     * Mode 1 (addition): the view comes before the animator, so swapping the arguments selects the
     * other mode.
     */
    public ItemAnimatorListener(ListItemAnimator owner, androidx.recyclerview.widget.i item, View view, ViewPropertyAnimator animator) {
        this.mode = 1;
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 1:
                this.view.setAlpha(1.0f);
                break;

            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            default:
            case 0: {
                // Detaching first stops the animator, which may be reused, from calling this
                // listener again.
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.owner.finishAnimation(this.item);
                this.owner.removeAnimations.remove(this.item);
                // Called after the item is removed from the pending list, so the idle check no
                // longer counts it.
                this.owner.finishIfIdle();
                break;
            }

            case 1: {
                this.animator.setListener(null);
                this.owner.finishAnimation(this.item);
                this.owner.addAnimations.remove(this.item);
                this.owner.finishIfIdle();
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Nothing to do when an animation starts.
    }
}
