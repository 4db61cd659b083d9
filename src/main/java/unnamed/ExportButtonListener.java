/*
 * Click handler for both export buttons. Kind 1 first walks every page adapter's loaded items and
 * marks each item that has a uuid as selected. Then either kind calls exportSelected with the same
 * exporter.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.ExportActivity;

/**
 * The export screen's buttons: kind 0 exports the selected items, kind 1 selects every loaded
 * item first and exports them all.
 */
public final class ExportButtonListener implements View.OnClickListener {
    public final ExportActivity activity;
    public final FileExporter exporter;
    public final int kind;

    public ExportButtonListener(ExportActivity activity, FileExporter exporter, int kind) {
        this.activity = activity;
        this.exporter = exporter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            for (PageListAdapter adapter : activity.adapters) {
                SessionRequest session = adapter.session;
                // A page whose session is still null adds nothing, because the loop checks the
                // session on each pass.
                for (int i = 0; session != null && i < session.size(); i++) {
                    Object item = session.getItem(i);
                    String uuid = ExportActivity.getItemUuid(item);
                    // Items without a uuid are left unselected here.
                    if (uuid != null) {
                        activity.setItemSelected(item, uuid, true);
                    }
                }
            }
        }
        // The export runs after the selection loop, so select-all exports the items marked above
        // together with any that were already selected.
        activity.exportSelected(exporter);
    }
}
