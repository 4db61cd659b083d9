/*
 * One back callback type for two editors, chosen by kind. Kind 3 casts to the setlist editor and
 * every other kind to the song editor. Both send back to the bottom sheet first and to the save
 * prompt otherwise.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Back on the editors, enabled only while there are unsaved changes or the bottom sheet is open
 * (the screens switch it); it does what Up does there. Kind 3: the setlist editor (an open sheet
 * handles back first, then collapses); kind 4: the song editor (an open sheet collapses). Otherwise
 * the save-changes prompt is shown.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressedCallback(Object activity, int kind) {
        // Starts disabled, so back goes to the system until a screen enables the callback.
        super(false);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 3: {
                SetlistEditActivity editor = (SetlistEditActivity) activity;
                if (editor.bottomSheetController != null && editor.bottomSheetController.active) {
                    // handleBack returning true means the sheet used the press. The controller
                    // collapses only when it did not, or when there is no sheet.
                    if (editor.bottomSheet == null || !editor.bottomSheet.handleBack()) {
                        editor.bottomSheetController.collapse();
                    }
                } else {
                    CommonUtils.showSaveChangesDialog(editor, editor);
                }
                return;
            }
            // Every kind except 3 is treated as the song editor. Its sheet has no back handling of
            // its own and only collapses.
            default: {
                SongEditActivity editor = (SongEditActivity) activity;
                if (editor.bottomSheet != null && editor.bottomSheet.active) {
                    editor.bottomSheet.collapse();
                } else {
                    CommonUtils.showSaveChangesDialog(editor, editor);
                }
                return;
            }
        }
    }
}
