/*
 * One-method callback: an implementation writes its export's bytes to the given stream and may
 * throw IOException.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes one export into the file ExportFileProvider.writeExportFile opened.
 */
public interface ExportWriter {
    void writeExport(FileOutputStream outputStream) throws IOException;
}
