/*
 * Kind 14 and every other kind take the same path: stream the database file into the given output.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An export step bound to a context; kind picks what it writes. Kind 14 copies the app's database
 * file ("data") byte for byte into the export.
 */
public final class ContextAction implements ExportWriter {
    public final Context context;
    public final int kind;

    public ContextAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void writeExport(FileOutputStream outputStream) throws IOException {
        switch (kind) {
            case 14:
            default: {
                // try-with-resources closes the input even when a read or write throws; the output
                // stream belongs to the caller and stays open.
                try (FileInputStream in = new FileInputStream(context.getDatabasePath("data"))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks; read returns -1 at end of file, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, n);
                    }
                }
                return;
            }
        }
    }
}
