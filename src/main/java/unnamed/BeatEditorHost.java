/*
 * Host contract for showing the beat editor for a view and reacting when it hides.
 */
package unnamed;

import android.view.View;

public interface BeatEditorHost {
    void showBeatEditor(View view);

    void onHide();
}
