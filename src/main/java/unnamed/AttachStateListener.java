/*
 * Reacts to a view being attached to or detached from its window for one of several owners, chosen
 * by the kind number given at construction, which also fixes the type that value is cast to. On
 * attach, only kind 1 acts: it registers the layout's touch-exploration listener with its
 * accessibility manager. On detach, kinds 1, 2 and 3 unregister such a listener. Kind 0 and the
 * default kind take a popup's global layout listener off its view tree observer and then remove
 * this listener from the view, so those kinds handle only one detach.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks: 0 is a CascadingPopupMenu, 1 an EndIconLayout, 2 and 3
     * the two hide-on-scroll behaviors, and any other value a StandardPopupMenu; a value that does
     * not match the owner's real type fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object value;

    public AttachStateListener(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    private final void onPopupAttached(View view) {}

    private final void onBottomBehaviorAttached(View view) {}

    private final void onBehaviorAttached(View view) {}

    private final void onStandardPopupAttached(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                EndIconLayout layout = (EndIconLayout) this.value;
                AccessibilityManager accessibilityManager = layout.accessibilityManager;
                // Registers only when both the listener and the manager exist and the layout is
                // attached to a window; otherwise attaching does nothing for kind 1.
                if (layout.touchExplorationListener != null && accessibilityManager != null && layout.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                CascadingPopupMenu popup = (CascadingPopupMenu) obj;
                ViewTreeObserver popupObserver = popup.treeObserver;
                if (popupObserver != null) {
                    // An observer that is no longer alive throws on method calls, so the view's
                    // current observer is fetched and stored before the global layout listener is
                    // removed from it.
                    if (!popupObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                }
                // Unregistering here makes the listener one-shot: a later reattach and detach of
                // the same view will not run this branch again.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                EndIconLayout layout = (EndIconLayout) obj;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = layout.touchExplorationListener;
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = layout.accessibilityManager;
                    if (accessibilityManager != null) {
                        // Unlike kinds 2 and 3, the listener field stays set, so the attach branch
                        // for kind 1 can add the same listener again on the next attach.
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                    }
                    return;
                }
                return;
            case 2:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) obj;
                TouchExplorationHandler bottomHandler = hideBottomViewOnScrollBehavior.h;
                if (bottomHandler != null) {
                    AccessibilityManager bottomManager = hideBottomViewOnScrollBehavior.g;
                    if (bottomManager != null) {
                        bottomManager.removeTouchExplorationStateChangeListener(bottomHandler);
                        // The handler is cleared only when there was a manager to remove it from;
                        // with a null manager it stays set.
                        hideBottomViewOnScrollBehavior.h = null;
                    }
                }
                return;
            case 3:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) obj;
                // Same steps as kind 2, against the other behavior's fields.
                TouchExplorationHandler viewHandler = hideViewOnScrollBehavior.c;
                if (viewHandler != null) {
                    AccessibilityManager viewManager = hideViewOnScrollBehavior.b;
                    if (viewManager != null) {
                        viewManager.removeTouchExplorationStateChangeListener(viewHandler);
                        hideViewOnScrollBehavior.c = null;
                    }
                }
                return;
            default:
                StandardPopupMenu standardPopup = (StandardPopupMenu) obj;
                ViewTreeObserver standardObserver = standardPopup.treeObserver;
                if (standardObserver != null) {
                    // Same dead-observer handling as kind 0, applied to the standard popup's
                    // stored observer.
                    if (!standardObserver.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
