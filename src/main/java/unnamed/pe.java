/*
 * Probes AudioTrack direct playback support. a collects each encoding from the set in se.e that
 * the running SDK allows and that plays directly in stereo at 48 kHz, then adds PCM. b finds the
 * highest channel count, from 10 down, that plays directly for a given encoding and sample rate.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;

public abstract class pe {

    public static mk1 a(me config) {
        // 12 is AudioFormat.CHANNEL_OUT_STEREO, so every encoding is probed as stereo.
        int channelMask = 12;

        jk1 builder = mk1.j();
        y53 encodings = se.e;
        w53 encodingList = encodings.b;
        // The list view is built once and stored back in encodings.b, so later calls reuse it.
        if (encodingList == null) {
            // build and cache the list view of the set
            Object[] elements = encodings.e;
            int size = encodings.f;
            x53 range = new x53(0, size, elements);
            encodingList = encodings.b = new w53(encodings, range);
        }
        Iterator it = encodingList.iterator();
        while (it.hasNext()) {
            Integer encoding = (Integer) it.next();
            int value = encoding;

            // The SDK check runs first, so encodings newer than the device are skipped without
            // querying AudioTrack.
            if (VersionConstants.sdkInt >= VersionConstants.minSdkForEncoding(value) && AudioTrack.isDirectPlaybackSupported(
                    new AudioFormat.Builder()
                            .setChannelMask(channelMask)
                            .setEncoding(value)
                            .setSampleRate(48000)
                            .build(),
                    (AudioAttributes) config.a().b)) {
                builder.a(encoding);
            }
        }
        builder.a(2); // PCM is always supported
        return builder.g();
    }

    public static int b(
            int encoding, int sampleRate, me config) {
        // Counting down means the first match is the largest supported count; counts with no
        // channel mask are skipped, and 0 means none matched.
        for (int channelCount = 10; channelCount > 0; --channelCount) {
            int channelMask = VersionConstants.channelMaskForCount(channelCount);
            if (channelMask != 0) {
                if (AudioTrack.isDirectPlaybackSupported(
                        new AudioFormat.Builder()
                                .setEncoding(encoding)
                                .setSampleRate(sampleRate)
                                .setChannelMask(channelMask)
                                .build(),
                        (AudioAttributes) config.a().b)) {
                    return channelCount;
                }
            }
        }
        return 0;
    }
}
