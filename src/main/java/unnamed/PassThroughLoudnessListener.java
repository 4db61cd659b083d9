/*
 * Loudness-codec update listener that returns the proposed parameter bundle unchanged, so those
 * parameters are kept exactly as the controller supplied them.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class PassThroughLoudnessListener
        implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        return bundle;
    }
}
