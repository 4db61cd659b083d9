/*
 * Each call to createDataSource returns a media3 DataSource for playback.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * Makes a new data source for a player.
 */
public interface DataSourceFactory {
    DataSource createDataSource();
}
