/*
 * A checked IOException subtype carrying only a message, so callers can catch byte-decoding
 * failures apart from other I/O errors.
 */
package unnamed;

import java.io.IOException;

/**
 * Bytes that do not decode (e.g. malformed UTF-8 in a serialized message).
 */
public class InvalidBytesException extends IOException {
    public InvalidBytesException(String message) {
        super(message);
    }
}
