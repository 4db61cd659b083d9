/*
 * A data source contract built on DataReader: observers are added, open takes a DataSpec and
 * returns a long, then the reader is used, and getUri, getResponseHeaders and close complete the
 * cycle.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.HttpEngineDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface DataSource extends DataReader {

  void addTransferListener(TransferListener transferListener);

  /**
   * Any of the declared exceptions may escape, so callers of open must handle each of them.
   */
  long open(DataSpec dataSpec) throws UnsupportedEncodingException, HttpEngineDataSource.OpenException, DataSourceException, HttpDataSource.HttpDataSourceException;

  Uri getUri();

  Map getResponseHeaders();

  void close();

}
