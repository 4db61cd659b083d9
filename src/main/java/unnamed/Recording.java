package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * One queued audio export: where the m4a goes (location, also the queue key), what to render
 * (the export options' ExportConfig), the AAC bitrate and the file's name (its title).
 */
public final class Recording {
    public final UUID id;
    public final Uri location;
    public final ExportConfig config;
    public final int bitrate;
    public final String filename;

    public Recording(UUID id, Uri location, ExportConfig config, int bitrate, String filename) {
        this.id = id;
        this.location = location;
        this.config = config;
        this.bitrate = bitrate;
        this.filename = filename;
    }
}
