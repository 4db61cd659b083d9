/*
 * One listener class serves two buttons, told apart by kind: 0 pops the parent fragment manager's
 * back stack, and any other value starts the export.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the export options screen: kind 0 the toolbar's back arrow (close the screen), kind 1
 * the export button.
 */
public final class ExportClickHandler implements View.OnClickListener {
    public final ExportOptionsFragment fragment;
    public final int kind;

    public ExportClickHandler(ExportOptionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // popBackStack is queued, so the fragment leaves after this click returns, not
                // during it.
                fragment.getParentFragmentManager().popBackStack();
                return;
            default:
                fragment.startExport();
                return;
        }
    }
}
