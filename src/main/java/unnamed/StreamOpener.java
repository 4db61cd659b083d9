/*
 * A single-method opener whose stream may fail with IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the input stream an import reads.
 */
public interface StreamOpener {
    InputStream openInputStream2() throws IOException;
}
