/*
 * Glide fetcher that opens its file through a FileOpener when data is requested. It keeps the
 * opened value until cleanup closes it, and reports the opener's data class and a local data
 * source.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The fetcher of a file model (copy of Glide's private fetcher of the file loader): the file and
 * the opener that turns it into data.
 */
public final class FileDataFetcher implements DataFetcher {
    public final int kind;
    public final File file;
    public final FileLoader.FileOpener opener;
    private Object data;

    public FileDataFetcher(int kind, File file, FileLoader.FileOpener opener) {
        this.kind = kind;
        this.file = file;
        this.opener = opener;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            // The file is opened on the calling thread. The result is kept so that cleanup can
            // close it later.
            this.data = this.opener.open(this.file);
            callback.onDataReady(this.data);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                Log.d("FileLoader", "Failed to open file", e);
            }
            // Only FileNotFoundException is caught. It goes to the callback, and data stays null.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        // If loading failed, nothing was opened and there is nothing to close.
        if (this.data != null) {
            try {
                this.opener.close(this.data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public final void cancel() {
        // Opening a file can't be cancelled.
    }

    @Override
    public final Class getDataClass() {
        return this.opener.getDataClass();
    }

    @Override
    public final DataSource getDataSource() {
        // The file is read from the device, so LOCAL is reported.
        return DataSource.LOCAL;
    }
}
