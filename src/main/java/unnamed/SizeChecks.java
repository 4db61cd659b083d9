/*
 * Three static helpers for screens: hiding the soft keyboard, giving a preset a random UUID before
 * passing it on, and showing an integer as a short toast. Each returns early when the activity is
 * null, so none of them fails without a screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * Small screen helpers shared by the editor screens.
 */
public final class SizeChecks {

    /**
     * Private so the class is only used through its static methods.
     */
    private SizeChecks() {
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window); a null activity is
     * a no-op.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used instead, so the keyboard
            // is still hidden for the window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives a preset that was never stored its stable key (a random UUID), then hands it to
     * callback. Without an activity nothing happens.
     */
    public static void assignId(Activity activity, Preset preset, PresetIdCallback callback) {
        if (activity == null) {
            return;
        }
        // An existing uuid is kept, so calling this twice on the same preset yields the same key;
        // preset must not be null.
        if (preset.uuid == null) {
            preset.uuid = UUID.randomUUID().toString();
        }
        // The callback runs synchronously on the caller's thread, after the uuid is set.
        callback.accept(preset);
    }

    /**
     * Shows a value the editor could not take (the tempo limit) as a short message under the
     * anchor's window; a null activity is a no-op.
     */
    public static void showStepValue(Activity activity, View anchor, int value) {
        if (activity == null) {
            return;
        }
        // Only the bare number is shown, for the short toast duration.
        android.widget.Toast.makeText(activity, String.valueOf(value), android.widget.Toast.LENGTH_SHORT).show();
    }
}
