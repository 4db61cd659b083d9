/*
 * Holds three inset values set by callers and pushes them onto a view as left, top and right
 * padding, leaving the bottom padding as it is.
 */
package unnamed;

import android.view.View;

/**
 * Keeps the left, top and right window insets of a view and applies them as its padding.
 */
public final class InsetRecorder {
    public final View view;
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetRecorder(View view) {
        this.view = view;
    }

    public final void applyInsets() {
        this.view.setPadding(this.insetLeft, this.insetTop, this.insetRight, this.view.getPaddingBottom());
    }
}
