/*
 * Closes the activity hosting an ImportFragment when the view is clicked.
 */
package unnamed;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {

    public final ImportFragment host;
    public final int mode;

    public FinishOnClickListener(ImportFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ImportFragment host = this.host;
        // Modes 0, 1 and every other value share one branch, so mode never changes the result.
        switch(mode) {
            default:
            case 0:
            case 1:
                host.requireActivity().finish();
                break;
        }

    }
}
