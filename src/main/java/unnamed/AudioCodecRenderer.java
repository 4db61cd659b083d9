/*
 * Holds what an audio renderer needs: the context, the codec factory, the handler and listener for
 * its events, and the sink it writes into.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Renders audio tracks through a codec into the audio sink, reporting to the audio listener on the handler.
 */
public class AudioCodecRenderer implements MediaRenderer {
    public final Context context;
    public final ContextResourceFactory codecFactory;
    public final Handler handler;
    public final MediaHolder listener;
    public final AudioRenderer sink;

    public AudioCodecRenderer(Context context, ContextResourceFactory codecFactory, Handler handler, MediaHolder listener, AudioRenderer sink) {
        this.context = context;
        this.codecFactory = codecFactory;
        this.handler = handler;
        this.listener = listener;
        this.sink = sink;
    }

    @Override
    public int getTrackType() {
        // The type is a constant 1 and does not depend on any field, so every instance reports the
        // same track kind.
        return 1;
    }
}
