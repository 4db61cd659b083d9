package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Holder created by its owner with a kind. Kind 24 is the Application's process-wide instance,
 * kept in AppViewModels.longClickDelegate.
 */
public final class LongClickDelegate {
    public final Object owner;
    public final int kind;

    public LongClickDelegate(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // Kind 21: a hinted widget's long click. A listener set from outside gets it first; without
    // one the widget's content description is shown as a hint.
    public View.OnLongClickListener listener;

    public final boolean handleLongClick(View view) {
        if (listener != null) {
            return listener.onLongClick(view);
        }
        CharSequence hint = view.getContentDescription();
        if (hint == null || hint.length() == 0) {
            return false;
        }
        Toast.makeText(view.getContext(), hint, Toast.LENGTH_SHORT).show();
        return true;
    }

    public final boolean onLongClick(View view) {
        return handleLongClick(view);
    }
}
