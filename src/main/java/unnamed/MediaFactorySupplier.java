/*
 * Builds a media source factory lazily, when get is called, and kind decides how source is read.
 * Kind 3 treats source as a MultiTypeHolder whose primary is the extractors factory. Other kinds
 * treat source as a Class whose public constructor takes a DataSource.Factory, and create it by
 * reflection.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

import com.google.common.base.Supplier;

/**
 * A media source factory made on first use (MultiTypeHolder.createMediaSourceFactory): kinds 0-2
 * instantiate the DASH / SmoothStreaming / HLS factory class with the data source factory; kind 3
 * is the progressive factory over the holder's extractors.
 */
public final class MediaFactorySupplier implements Supplier {
    public final Object source;
    public final DataSource.Factory dataSourceFactory;
    public final int kind;

    public MediaFactorySupplier(Object source, DataSource.Factory dataSourceFactory, int kind) {
        this.source = source;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 3) {
            // source must be a MultiTypeHolder with an ExtractorsFactory in primary, or the casts
            // throw ClassCastException.
            return new ProgressiveMediaSource.Factory(dataSourceFactory, (ExtractorsFactory) ((MultiTypeHolder) source).primary);
        }
        try {
            // Any failure here, such as a missing constructor or a class that is not a
            // MediaSource.Factory, is rethrown unchecked as IllegalStateException.
            return (MediaSource.Factory) ((Class) source).getConstructor(DataSource.Factory.class).newInstance(dataSourceFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
