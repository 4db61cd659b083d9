package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface DataSource extends BaseDataSource2 {

  void addTransferListener(TransferListener transferListener);

  /**
   * Opens the source described by dataSpec; callers must handle four declared checked exception
   * types.
   */
  long open(DataSpec dataSpec) throws UnsupportedEncodingException, OpenFailedException, DataSourceException, RequestException;

  Uri getUri();

  Map getResponseHeaders();

  void close();

}
