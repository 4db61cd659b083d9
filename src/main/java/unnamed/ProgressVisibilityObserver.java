/*
 * Switches a view between visible and gone each time the observed value changes.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows view while the observed flag is true. kind 2: the purchase-in-progress indicator.
 */
public final class ProgressVisibilityObserver implements Observer {
    public final int kind;
    public final View view;

    public ProgressVisibilityObserver(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onChanged(Object value) {
        if (view != null) {
            // Only Boolean.TRUE shows the view. False, null or any non-Boolean value sets GONE, so
            // the view takes no layout space.
            view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
