/*
 * When run, asks the export screen to restore the saved selection of the tab at index.
 */
package unnamed;

import com.melvario.metronomepro.activities.ExportActivity;

/**
 * Told when a page's items are loaded; kind 2 reapplies the export screen's saved selection to
 * that page.
 */
public final class PageSelectionListener implements Runnable {
    public final int index;
    public final int kind;
    public final ExportActivity activity;

    public PageSelectionListener(int index, int kind, ExportActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the index is passed on; the screen itself restores the selection.
        activity.restoreTabSelection(index);
    }
}
