/*
 * Implementations only write, into a stream supplied by the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the content of an export; ExportSharer hands it the stream of the file it shares.
 */
public interface Listener {
    void writeTo(OutputStream stream) throws IOException;
}
