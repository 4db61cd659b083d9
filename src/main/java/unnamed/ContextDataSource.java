/*
 * Wraps media3's DefaultDataSource, which picks a scheme-specific reader for each URI and sends
 * the rest to the base source. Every call forwards to that delegate. open narrows every
 * IOException to a DataSourceException, and close logs failures instead of throwing, so callers
 * can close without a try block.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Map;

/**
 * Reads local files, assets, resources and content URIs itself, and other URIs through the given
 * network source.
 */
public class ContextDataSource implements DataSource {
    public final DefaultDataSource delegate;

    public ContextDataSource(Context context, androidx.media3.datasource.DataSource baseDataSource) {
        this.delegate = new DefaultDataSource(context, baseDataSource);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        delegate.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws DataSourceException {
        try {
            return delegate.open(dataSpec);
        } catch (DataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new DataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return delegate.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return delegate.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return delegate.getResponseHeaders();
    }

    @Override
    public void close() {
        // The exception is swallowed after logging, so a failed close cannot interrupt the
        // caller's cleanup.
        try {
            delegate.close();
        } catch (IOException e) {
            Log.w("ContextDataSource", "close failed", e);
        }
    }
}
