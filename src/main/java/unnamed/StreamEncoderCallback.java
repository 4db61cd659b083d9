/*
 * A single-method encoder; the boolean reports whether writing succeeded.
 */
package unnamed;

import java.io.File;

/**
 * Writes data into a file.
 */
public interface StreamEncoderCallback {
    boolean encode(Object data, File file, EncodeOptions options);
}
