/*
 * Immutable description of one queued audio export, carrying an id and a title beside its target
 * uri, render settings and bitrate. All fields are set once in the constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * One queued audio export: where the m4a goes (uri, also the queue key), what to render (the
 * export options' ExportConfig), the AAC bitrate and the file's name (its title).
 */
public final class Recording {
    public final UUID id;
    public final Uri uri;
    public final ExportConfig settings;
    public final int bitrate;
    public final String title;

    public Recording(UUID id, Uri uri, ExportConfig settings, int bitrate, String title) {
        this.id = id;
        this.uri = uri;
        this.settings = settings;
        this.bitrate = bitrate;
        this.title = title;
    }
}
