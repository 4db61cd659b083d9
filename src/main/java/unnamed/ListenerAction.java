/*
 * Dispatches by kind to a target of the matching type. startDrag acts only for kind 12 and run
 * only for kind 13, so each instance answers one of the two calls and ignores the other.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronomepro.activities.SetlistEditActivity;

/**
 * Listeners of the setlist editor. Kind 12 (target: the list's DragHelper): startDrag starts
 * dragging a row. Kind 13 (target: the editor): run() is told when the pick-a-preset sheet opens or
 * closes, and updates the back callback.
 */
public final class ListenerAction implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        // The cast relies on the target having been given as a DragHelper for kind 12.
        if (kind == 12) {
            ((DragHelper) target).startDrag(holder);
        }
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((SetlistEditActivity) target).updateBackCallback();
        }
    }
}
