/*
 * Export step run off the UI thread. It writes the file, then shows either an error toast or a
 * share chooser whose intent grants read access to the provider URI. Both UI steps are posted to
 * the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronomepro.ExportFileProvider;

import java.io.IOException;

/**
 * Writes an export into files/exports through ExportFileProvider and offers it with a share
 * chooser (ExportSharer's share intent). Runs on a worker thread (TaskRunnable cases 0 and 9);
 * the chooser is started from the UI thread.
 */
public final class FileExporter {
    public final Activity activity;
    public final int kind;

    public FileExporter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void export(ExportWriter source, String filename) {
        final Activity activity = this.activity;
        try {
            // The file is written on the calling thread, before anything is shown.
            ExportFileProvider.writeExportFile(activity, filename, source);
        } catch (IOException e) {
            AcraApplication.reportException(e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
                }
            });
            // A file that failed to write is never offered for sharing.
            return;
        }
        // The first commit's share intent (ExportSharer) and its Bluetooth target.
        final Intent chooser = Intent.createChooser(ExportSharer.createShareIntent(activity, filename)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null);
        // The chooser is passed for the Bluetooth target before the chooser is posted, so the
        // target is set up when the chooser starts.
        new ExportSharer(activity, 0).addBluetoothTarget(chooser, filename);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // startActivity runs on the UI thread, which is why it is posted. The chooser is
                // final so the runnable can capture it.
                activity.startActivity(chooser);
            }
        });
    }
}
