/*
 * Thin entry point that hands the copy prompt to the app's shared name dialog; the dialog calls
 * the action back with the item and the entered name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Asks for the name of a copy (prefilled with the original's name, promptRes as its hint); OK
 * hands item and a non-empty name to the copy action. The app's name prompt (DialogHelper).
 */
public final class CopyDialog {

    private CopyDialog() {
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void show(Context context, int promptRes, final Object item, String name, final CopyAction action) {
        DialogHelper.showNameDialog((Activity) context, promptRes, item, name, action);
    }
}
