/*
 * Shared singleton hook that reports no input-method activity: it never accepts text and returns
 * null for both the input connection and the served view, whatever manager is passed, so callers
 * must cope with null.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class NoOpInputMethodHook extends InputMethodHook {
    public static final NoOpInputMethodHook INSTANCE = new NoOpInputMethodHook();

    @Override // unnamed.InputMethodHook
    public final boolean isAcceptingText(final InputMethodManager inputMethodManager) {
        return false;
    }

    @Override // unnamed.InputMethodHook
    public final Object getInputConnection(final InputMethodManager inputMethodManager) {
        return null;
    }

    @Override // unnamed.InputMethodHook
    public final View getServedView(final InputMethodManager inputMethodManager) {
        return null;
    }
}
