/*
 * Reads an object from a file input stream and writes one to an output stream; read declares no
 * checked exception, so implementations handle read failures themselves.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {
    Object read(final FileInputStream input);
    
    void write(final Object value, final FileOutputStream output) throws IOException;
    
    Object getSerializerData();
}
