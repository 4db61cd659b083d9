/*
 * Wraps an already configured and started MediaCodec for synchronous use through the CodecAdapter
 * base.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * A codec used synchronously: input queued straight into it, no threads of its own. The codec
 * comes configured and started.
 */
public class SyncCodecAdapter extends CodecAdapter {
    public SyncCodecAdapter(MediaCodec codec) {
        super(codec);
    }
}
