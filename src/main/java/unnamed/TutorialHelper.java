/*
 * Takes the view, title and message from either target shape, then shows an AlertDialog with a
 * single OK button only when it can be seen. Anything that is not a HintTarget is cast to
 * MultiTypeHolder, so other types fail with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a one-time hint over a screen. The target is a HintTarget, or a MultiTypeHolder tap target
 * (holder = view, primary = title, secondary = message); the hint is a dialog with the title and message, shown only while the
 * target view is on screen.
 */
public final class TutorialHelper {

    private TutorialHelper() {
    }

    public static void showHint(Activity activity, Object target, Object listener) {
        View view;
        CharSequence title;
        CharSequence message;
        if (target instanceof HintTarget) {
            HintTarget hint = (HintTarget) target;
            view = hint.view;
            title = hint.title;
            message = hint.message;
        } else {
            MultiTypeHolder holder = (MultiTypeHolder) target;
            view = (View) holder.holder;
            title = (CharSequence) holder.primary;
            message = (CharSequence) holder.secondary;
        }
        // isShown requires the view and every ancestor to be visible and attached; a finishing
        // activity or a missing view also skips the hint.
        if (activity.isFinishing() || view == null || !view.isShown()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
