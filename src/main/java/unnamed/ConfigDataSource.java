/*
 * Meets the DataSource contract with empty content. open records the spec's URI and reports zero
 * bytes, read always reports end of input, and close forgets the URI, so getUri is non-null only
 * between open and close. Transfer listeners are accepted and ignored, and the response headers
 * are always an empty map.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.Collections;
import java.util.Map;

/**
 * A data source with no content of its own: opening it gives length 0 and reading it gives end of
 * input at once. Its buffers come from the pool it was made with.
 */
public final class ConfigDataSource implements DataSource {
    public final BufferPool pool;
    public Uri uri;

    public ConfigDataSource(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        this.uri = dataSpec.uri;
        return 0;
    }

    // -1 is the end of input.
    @Override
    public int read(byte[] buffer, int offset, int length) {
        return -1;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        uri = null;
    }
}
