/*
 * Runnable posted to show the action mode popup. It anchors the popup at the top of the window
 * across its full width. It then either fades the context bar's alpha from 0 to 1 or shows the bar
 * at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Shows a floating action mode's popup at the top of the window and fades the context bar in
 * (VisibilityAction kind 0 handles the fade's start and end).
 */
public final class DelegateCallback implements Runnable {
    public final ActivityDelegate delegate;

    public DelegateCallback(ActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        ActivityDelegate d = this.delegate;
        d.actionModePopup.showAtLocation(d.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // A fade that is still running is cancelled so that two animators do not compete over the
        // view's alpha.
        if (d.fadeAnimation != null) {
            d.fadeAnimation.cancel();
        }
        // Fades only once the sub-decor is laid out; otherwise the bar just appears.
        if (d.subDecor != null && d.subDecor.isLaidOut()) {
            d.actionModeView.setAlpha(0.0f);
            d.fadeAnimation = ViewCompat.animate(d.actionModeView).alpha(1.0f);
            d.fadeAnimation.setListener(new VisibilityAction(this, 0));
        } else {
            // Full alpha is set explicitly because a cancelled fade may have left the view partly
            // transparent.
            d.actionModeView.setAlpha(1.0f);
            d.actionModeView.setVisibility(View.VISIBLE);
        }
    }
}
