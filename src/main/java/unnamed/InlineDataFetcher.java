/*
 * A Glide fetcher for inline data that branches on whether a decoder is set, not on kind. Without
 * a decoder the bytes go through the converter; with one the data URI is decoded. Results are
 * always reported as local, and cancel has nothing to stop.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.DataUrlLoader;

import java.io.IOException;

/**
 * The fetcher of a model whose data is inline (copy of Glide's private fetchers of the byte-array
 * and data-URI loaders): the bytes with their converter, or the data URI with its decoder.
 */
public final class InlineDataFetcher implements DataFetcher {
    public final int kind;
    public final byte[] bytes;
    public final ByteArrayLoader.Converter converter;
    public final String dataUri;
    public final DataUrlLoader.DataDecoder decoder;
    private Object data;

    /**
     * The byte form keeps whatever kind the caller passes; the data URI form always uses kind 2.
     */
    public InlineDataFetcher(int kind, byte[] bytes, ByteArrayLoader.Converter converter) {
        this.kind = kind;
        this.bytes = bytes;
        this.converter = converter;
        this.dataUri = null;
        this.decoder = null;
    }

    public InlineDataFetcher(String dataUri, DataUrlLoader.DataDecoder decoder) {
        this.kind = 2;
        this.bytes = null;
        this.converter = null;
        this.dataUri = dataUri;
        this.decoder = decoder;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        if (this.decoder == null) {
            // Conversion happens synchronously on the calling thread, and an exception from
            // convert is not caught here.
            callback.onDataReady(this.converter.convert(this.bytes));
            return;
        }
        try {
            // The decoded value is kept so cleanup can close it. Decode failures that throw
            // IllegalArgumentException reach the callback as a load failure.
            this.data = this.decoder.decode(this.dataUri);
            callback.onDataReady(this.data);
        } catch (IllegalArgumentException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        // Only a decoded data URI holds something to close.
        if (this.decoder != null && this.data != null) {
            try {
                this.decoder.close(this.data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public final void cancel() {
        // Inline data is ready at once; nothing to cancel.
    }

    @Override
    public final Class getDataClass() {
        // The data class follows the same decoder test as loadData.
        return this.decoder == null ? this.converter.getDataClass() : this.decoder.getDataClass();
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
