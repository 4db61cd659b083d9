/*
 * Keeps the context, codec factory, callback handler and listener passed to its constructor; the
 * only behaviour defined here is reporting which track type it handles.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Renders video tracks through a codec, reporting to the video listener on the handler.
 */
public class VideoCodecRenderer implements MediaRenderer {
    public final Context context;
    public final ContextResourceFactory codecFactory;
    public final Handler handler;
    public final MediaHolder listener;

    public VideoCodecRenderer(Context context, ContextResourceFactory codecFactory, Handler handler, MediaHolder listener) {
        this.context = context;
        this.codecFactory = codecFactory;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public int getTrackType() {
        // The value 2 matches the video track type constant of the media3 libraries.
        return 2;
    }
}
