package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronomepro.ExportFileProvider;

import java.io.IOException;

/**
 * Writes an export into files/exports through ExportFileProvider and offers it with a share
 * chooser. Runs on a worker thread (TaskRunnable cases 0 and 9); the chooser is started from the
 * UI thread.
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
            ExportFileProvider.writeExportFile(activity, filename, source);
        } catch (IOException e) {
            AcraApplication.reportException(e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        Uri uri = new Uri.Builder().scheme("content")
                .authority(activity.getString(R.string.exportProviderAuthority))
                .appendPath(filename).build();
        final Intent send = new Intent(Intent.ACTION_SEND)
                .setType(activity.getContentResolver().getType(uri) != null ? activity.getContentResolver().getType(uri) : "application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(Intent.createChooser(send, null));
            }
        });
    }
}
