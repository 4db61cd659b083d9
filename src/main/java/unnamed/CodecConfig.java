/*
 * A mutable bundle of what a CodecFactory needs to build and configure one codec; every field is
 * public and stays null until the caller fills it in.
 */
package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is created and configured with: the codec, the track format, the platform
 * format, the output surface and the crypto object.
 */
public class CodecConfig {
    public CodecInfo codecInfo;
    public MediaFormatInfo format;
    public MediaFormat mediaFormat;
    public Surface surface;
    public MediaCrypto crypto;

    /** A codec by name. */
    public static class CodecInfo {
        public final String name;

        public CodecInfo(String name) {
            this.name = name;
        }
    }
}
