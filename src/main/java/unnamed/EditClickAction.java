/*
 * One click listener class shared by the song editor's buttons. Each instance is fixed to a kind,
 * and that kind picks which action runs on the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melvario.metronomepro.activities.PresetEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * The song editor's buttons. Kind 0: opens the pick-a-preset sheet; 1: saves; 2: closes the sheet;
 * 3: creates a new preset, whose result (request 4) becomes a new section.
 */
public final class EditClickAction implements View.OnClickListener {
    public final SongEditActivity activity;
    public final int kind;

    public EditClickAction(SongEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.bottomSheet.expand();
                return;
            case 1:
                activity.onSaveChanges();
                return;
            case 2:
                activity.bottomSheet.collapse();
                return;
            // Every kind other than 0 to 2 lands here, not only 3.
            default:
                // No original preset: the editor starts a new one.
                activity.startActivityForResult(new Intent(activity, PresetEditActivity.class), 4);
                return;
        }
    }
}
