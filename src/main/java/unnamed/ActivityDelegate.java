/*
 * Holds an AppCompat-style delegate's action-mode state as plain fields that outside code sets and
 * reads; only refreshState derives anything from them.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The action-mode part of an AppCompat delegate copy: the context bar shown for an action mode,
 * the popup that holds it when it floats, its running fade and the sub-decor whose insets are
 * re-requested when the bar goes away.
 */
public class ActivityDelegate {
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public ViewPropertyAnimatorCompat fadeAnimation;
    public View subDecor;
    // The window the sub-decor sits in, the pending show of the floating bar, the running action
    // mode, and whether back presses go to the action mode.
    public android.view.Window window;
    public Runnable showPopupRunnable;
    public Object actionMode;
    public boolean backHandlesActionMode;

    // Back presses finish the action mode while one runs.
    public void refreshState() {
        // backHandlesActionMode is a stored copy, not a live view of actionMode, so this must be
        // called again each time actionMode is set or cleared.
        backHandlesActionMode = actionMode != null;
    }
}
