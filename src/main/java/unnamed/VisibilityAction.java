/*
 * Animator listener that finishes or starts the fade of an action-mode view on an
 * ActivityDelegate, reaching the delegate in one of three ways depending on type. On end, types 0
 * and 1 restore full opacity and drop the finished animation. The other types instead hide the
 * view, dismiss its popup or refresh insets, end the mode and refresh insets on the sub-decor. On
 * start, types 0 and 1 make the view visible.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.WeakHashMap;

/**
 * type picks the target: 0 a DelegateCallback wrapping an ActivityDelegate, 1 the ActivityDelegate
 * itself, any other a BaseDataSource (action-mode callback) whose second is one.
 */
public final class VisibilityAction extends ViewPropertyAnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public VisibilityAction(Object obj, int i) {
        super();
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.type) {
            case 0:
                ActivityDelegate wrapped = ((DelegateCallback) this.target).delegate;
                wrapped.actionModeView.setAlpha(1.0f);
                // Detaching the listener before clearing fadeAnimation stops that animator from
                // calling this action again, and the null field lets the next fade start fresh.
                wrapped.fadeAnimation.setListener(null);
                wrapped.fadeAnimation = null;
                return;
            case 1:
                ActivityDelegate direct = (ActivityDelegate) this.target;
                direct.actionModeView.setAlpha(1.0f);
                direct.fadeAnimation.setListener(null);
                direct.fadeAnimation = null;
                return;
            default:
                // Here the fade ends a hide, so the view is set to GONE instead of being reset to
                // opaque.
                ActivityDelegate hosted = (ActivityDelegate) ((BaseDataSource) this.target).second;
                hosted.actionModeView.setVisibility(View.GONE);
                PopupWindow popupWindow = hosted.actionModePopup;
                // A popup-hosted action view is dismissed; otherwise its parent is asked to
                // re-apply window insets now that the view is gone.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    if (hosted.actionModeView.getParent() instanceof View) {
                        View parent = (View) hosted.actionModeView.getParent();
                        WeakHashMap animators = ViewSupport.animatorMap;
                        parent.requestApplyInsets();
                    }
                }
                hosted.actionModeView.killMode();
                hosted.fadeAnimation.setListener(null);
                hosted.fadeAnimation = null;
                View subDecor = hosted.subDecor;
                WeakHashMap animatorMap = ViewSupport.animatorMap;
                // Re-requests insets on the sub-decor once the mode has ended.
                subDecor.requestApplyInsets();
                return;
        }
    }

    @Override
    public void onAnimationStart(View view) {
        switch (this.type) {
            case 0:
                ((DelegateCallback) this.target).delegate.actionModeView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ActivityDelegate delegate = (ActivityDelegate) this.target;
                delegate.actionModeView.setVisibility(View.VISIBLE);
                // Only type 1 asks the parent to re-apply insets as the view appears; type 0 only
                // changes visibility.
                if (delegate.actionModeView.getParent() instanceof View) {
                    View parent = (View) delegate.actionModeView.getParent();
                    WeakHashMap animators = ViewSupport.animatorMap;
                    parent.requestApplyInsets();
                    return;
                }
                return;
            default:
                // Other types need no work at start.
                return;
        }
    }
}
