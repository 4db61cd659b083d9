/*
 * Resolves the theme before the AlertDialog constructor runs, then makes the DialogController on
 * the dialog's own context and window; onCreate hands the stored content over around the base
 * creation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

/**
 * The alert dialog Clip builds: an AppCompat AlertDialog whose title, message, buttons, list and
 * custom view are first kept in controller and handed to the dialog when it is created.
 */
public class PopupDialog extends AlertDialog {

    public final DialogController controller;

    public PopupDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new DialogController(getContext(), this, getWindow());
    }

    /**
     * An id with a package part is a theme of its own; any other value (0) asks the context's
     * theme for its alertDialogTheme.
     */
    public static int resolveDialogTheme(Context context, int resid) {
        // The top byte of a resource id is its package part: an id such as 0x7f010000 has 0x7f and
        // is used as is, while 0 has none and is resolved.
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        controller.apply();
        // apply runs before the base onCreate, and bindViews runs after it, once the dialog's
        // views exist.
        super.onCreate(savedInstanceState);
        controller.bindViews();
    }
}
