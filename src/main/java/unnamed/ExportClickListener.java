/*
 * Handles a click in InternalDatabaseExportActivity in one of two ways fixed at construction: it
 * either runs an export on a new thread or switches to ExportActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melvario.metronomepro.activities.ExportActivity;
import com.melvario.metronomepro.activities.InternalDatabaseExportActivity;

public final class ExportClickListener implements View.OnClickListener {

    public final InternalDatabaseExportActivity activity;

    /** 0 starts the export in the background, any other value opens the export screen. */
    public final int mode;

    public ExportClickListener(InternalDatabaseExportActivity internalDatabaseExportActivity, int i) {
        mode = i;
        activity = internalDatabaseExportActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        InternalDatabaseExportActivity internalDatabaseExportActivity = activity;
        switch (i) {
            case 0 -> {
                int code = InternalDatabaseExportActivity.defaultCode;
                // The clicked view is disabled before the thread starts, so further clicks are not
                // delivered while the export runs; nothing here enables it again.
                view.setEnabled(false);
                new Thread(new TaskRunnable(internalDatabaseExportActivity, new FileExporter(internalDatabaseExportActivity, 0))).start();
            }
            default -> {
                int code = InternalDatabaseExportActivity.defaultCode;
                internalDatabaseExportActivity.startActivity(new Intent(internalDatabaseExportActivity, (Class<?>) ExportActivity.class));
                // Finishing removes this activity from the back stack, so pressing back in
                // ExportActivity does not return here.
                internalDatabaseExportActivity.finish();
            }
        }
    }
}
