/*
 * One class serves two editors: run acts only for kind 6 and onItemClick only for kind 7, and each
 * casts owner to its own editor activity.
 */
package unnamed;

import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Callbacks of the editors' lists. Kind 6 (setlist editor): run() closes the pick-a-preset sheet
 * (its close button). Kind 7 (song editor's sections): a tapped section opens the bar prompt for it.
 */
public final class ContextCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public ContextCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            SetlistEditActivity editor = (SetlistEditActivity) owner;
            // With no bottom sheet controller there is nothing to collapse, so nothing happens.
            if (editor.bottomSheetController != null) {
                editor.bottomSheetController.collapse();
            }
        }
    }

    public void onItemClick(int position) {
        // A negative position is ignored.
        if (kind == 7 && position >= 0) {
            ((SongEditActivity) owner).showBarPrompt(position);
        }
    }
}
