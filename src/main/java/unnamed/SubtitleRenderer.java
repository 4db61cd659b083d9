/*
 * A renderer that keeps the holder receiving its output and the looper for delivery, and reports
 * one fixed track type through getTrackType.
 */
package unnamed;

import android.os.Looper;

/**
 * Renders text tracks as cues, delivered to the text listener on the looper.
 */
public class SubtitleRenderer implements MediaRenderer {
    public final MediaHolder output;
    public final Looper looper;

    public SubtitleRenderer(MediaHolder output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }

    @Override
    public int getTrackType() {
        return 3;
    }
}
