/*
 * A one-shot attach listener: once the view reaches a window, it unregisters itself and asks for a
 * fresh insets pass.
 */
package unnamed;

import android.view.View;

/**
 * Asks for insets once the view is attached, then removes itself.
 */
public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing the listener first makes it fire only once, even if the view is attached again
        // later.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
