/*
 * Once the dialog is shown, makes its window's root view focusable and focused, then attaches a
 * key listener built from the activity, dialog, handler and index held here.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * When the dialog is shown, gives its window focus and listens for key presses on it.
 */
public final class KeyMapShowListener implements DialogInterface.OnShowListener {
    public final KeyMapActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final KeyHandler keyListener;
    public final int index;

    public KeyMapShowListener(KeyMapActivity activity, androidx.appcompat.app.AlertDialog dialog, KeyHandler keyListener, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.keyListener = keyListener;
        this.index = index;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int[] keyCodes = KeyMapActivity.MEDIA_KEY_CODES;
        androidx.appcompat.app.AlertDialog popupDialog = this.dialog;
        // Without focusable-in-touch-mode, the view couldn't take focus after touch input, so key
        // presses would not reach the listener.
        popupDialog.getWindow().getDecorView().setFocusableInTouchMode(true);
        popupDialog.getWindow().getDecorView().requestFocus();
        popupDialog.getWindow().getDecorView().setOnKeyListener(new KeyEventListener(activity, popupDialog, keyListener, index));
    }
}
