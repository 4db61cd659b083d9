package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK of the "enter BPM" dialog (kind 0): a typed whole number goes to the listener; empty or
 * unreadable text is ignored.
 */
public final class BpmEditor implements DialogInterface.OnClickListener {
    public final int kind;
    public final BpmListener listener;
    public final EditText field;

    public BpmEditor(int kind, BpmListener listener, EditText field) {
        this.kind = kind;
        this.listener = listener;
        this.field = field;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            int bpm = Integer.parseInt(field.getText().toString().trim());
            if (bpm > 0 && listener != null) {
                listener.onBpmChanged(bpm);
            }
        } catch (NumberFormatException e) {
            // nothing typed
        }
    }
}
