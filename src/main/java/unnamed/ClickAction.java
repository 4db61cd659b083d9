/*
 * Runs a given Runnable or, when built with an owner, one setlist editor action picked by kind.
 */
package unnamed;

/**
 * A list row whose click runs runnable. Also the setlist editor's buttons (owner + kind): 0 opens
 * the pick-a-preset sheet, 1 creates a new preset (its result, request 3, is added to the
 * setlist), 2 saves.
 */
public class ClickAction implements android.view.View.OnClickListener {
    public final Runnable runnable;
    public final Object owner;
    public final int kind;

    public ClickAction(Runnable runnable) {
        this.runnable = runnable;
        this.owner = null;
        // -1 marks the runnable form; kind is not read then.
        this.kind = -1;
    }

    public ClickAction(Object owner, int kind) {
        // No runnable here, so an owner that is not the editor makes clicks do nothing.
        this.runnable = null;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View view) {
        if (owner instanceof com.melvario.metronomepro.activities.SetlistEditActivity) {
            com.melvario.metronomepro.activities.SetlistEditActivity editor = (com.melvario.metronomepro.activities.SetlistEditActivity) owner;
            // Every case returns, so the runnable is never reached for the editor.
            switch (kind) {
                case 0:
                    editor.bottomSheetController.expand();
                    return;
                case 1:
                    // No original preset: the editor starts a new one.
                    editor.startActivityForResult(new android.content.Intent(editor, com.melvario.metronomepro.activities.PresetEditActivity.class), 3);
                    return;
                // Any kind but 0 or 1 saves.
                default:
                    editor.onSaveChanges();
                    return;
            }
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
