/*
 * A single-method stream opener that may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream an import reads.
 */
public interface StreamSource {
    InputStream open() throws IOException;
}
