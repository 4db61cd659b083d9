/*
 * Wraps a response code in a ResponseException with type 2004. The message is built by
 * Geometry.concat from the code and the text "Response code: ".
 */
package unnamed;

import java.util.Map;

public final class ResponseCodeException extends ResponseException {
    public final int responseCode;

    public ResponseCodeException(int responseCode, RequestSpec dataSpec, Map headerFields) {
        super(2004, dataSpec, Geometry.concat(responseCode, "Response code: "));
        this.responseCode = responseCode;
    }
}
