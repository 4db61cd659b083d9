package unnamed;

import android.view.View;

/**
 * Action of an informational snackbar: the snackbar closes itself on the click, nothing else runs.
 */
public final class DismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
