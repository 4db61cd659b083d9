/*
 * Turns the first key the user releases in the mapping dialog into a keyListener callback and then
 * closes the dialog. Back is passed through so the dialog can still be cancelled. Every other
 * event is consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Key listener of the "press any key" dialog's window (KeyMapShowListener installs it): the first
 * key released is handed to keyListener and the dialog closes; Back is left to the dialog.
 */
public final class KeyEventListener implements View.OnKeyListener {
    public final KeyMapActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final KeyHandler keyListener;
    public final int index;

    public KeyEventListener(KeyMapActivity activity, androidx.appcompat.app.AlertDialog dialog, KeyHandler keyListener, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.keyListener = keyListener;
        this.index = index;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false lets the dialog's own Back handling cancel it without mapping Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Down and repeat events are consumed but ignored, so one press is reported exactly once,
        // on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            keyListener.onKey(keyCode);
            dialog.dismiss();
        }
        // Returning true for every non-Back event keeps the key from reaching the dialog's own
        // handlers.
        return true;
    }
}
