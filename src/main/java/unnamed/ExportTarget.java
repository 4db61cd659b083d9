/*
 * Immutable pairing of the intermediate file, the final output stream and the metadata; file is
 * null when ExportPlayer could not create the temp file.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Where an export ends up: the intermediate file the encoder writes, the export's own stream that
 * M4aWriter fills from it, and the title and artist to tag it with.
 */
public final class ExportTarget {
    public final File file;
    public final FileOutputStream output;
    public final MediaMetadataCompat metadata;

    public ExportTarget(File file, FileOutputStream output, MediaMetadataCompat metadata) {
        this.file = file;
        this.output = output;
        this.metadata = metadata;
    }
}
