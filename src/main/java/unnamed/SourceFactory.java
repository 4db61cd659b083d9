/*
 * getConfig builds a media3 DefaultHttpDataSource with default factory settings on every call,
 * whatever the kind.
 */
package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;

/**
 * Kind 15 makes the HTTP data source used for network reads.
 */
public class SourceFactory {
    public final int kind;

    public SourceFactory(int kind) {
        this.kind = kind;
    }

    public androidx.media3.datasource.DataSource getConfig() {
        // A fresh factory per call means no settings are shared between sources.
        return new DefaultHttpDataSource.Factory().createDataSource();
    }
}
