/*
 * Exposes an HTTP exchange's OkHttp request and response, together with a cancel operation that
 * may throw IOException.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;

public interface HttpCall {

  Request getRequest();

  Response getResponse();

  void cancel() throws IOException;
}
