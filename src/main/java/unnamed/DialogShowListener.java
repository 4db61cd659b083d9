/*
 * Takes over a shown AlertDialog's OK button by giving it a new click listener. Because the
 * replaced listener is the dialog's own, a click no longer closes the dialog by itself, so the new
 * listener decides whether it closes. Kind 2 routes the click to a ClickDispatcher; other kinds
 * route it to a ClickListener that checks the typed name.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Once a name dialog is shown, takes over its OK button so an empty name keeps the dialog open
 * (kind 1: the save-exercise dialog, checked by ClickListener's default case).
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final EditText editText;
    public final TextInputLayout layout;
    public final int kind;

    public DialogShowListener(Object owner, AlertDialog dialog, EditText editText, TextInputLayout layout, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.editText = editText;
        this.layout = layout;
        this.kind = kind;
    }

    // kind 2: the purchase help dialog (PurchaseLostDialog); its check-account button stays open.
    public DialogShowListener(Object owner, AlertDialog dialog) {
        // Kind 2 never uses the text field or its layout, so both stay null.
        this(owner, dialog, null, null, 2);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // getButton only returns the button once the dialog is shown, which is why the swap waits
        // for onShow.
        if (kind == 2) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(owner, 2));
            return;
        }
        // Kind 5 is ClickListener's name check for the save-exercise dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickListener(5, owner, editText, layout));
    }
}
