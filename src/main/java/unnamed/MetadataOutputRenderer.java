/*
 * A renderer that keeps its output listener and looper, both fixed at construction, and reports
 * track type 5.
 */
package unnamed;

import android.os.Looper;

/**
 * Renders metadata tracks, delivered to the metadata listener on the looper.
 */
public class MetadataOutputRenderer implements MediaRenderer {
    public final MediaHolder output;
    public final Looper looper;

    public MetadataOutputRenderer(MediaHolder output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }

    @Override
    public int getTrackType() {
        return 5;
    }
}
