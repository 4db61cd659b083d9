/*
 * Holds the mutable format fields of a media track: identity, codec, DRM, video size and colour,
 * and audio channel and encoding values. The no-argument constructor fills numeric fields with
 * starting values such as -1, while the int constructor leaves every field at its Java default.
 */
package unnamed;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TrackFormat {
    public int encoderDelay;
    public int encoderPadding;
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String codecs;
    public Metadata metadata;
    public String containerMime;
    public String sampleMime;
    public List initData;
    public DrmInitData drmInitData;
    public int channelMask;
    public byte[] projectionData;
    public ColorInfo drmSessionInfo;
    public ImmutableList colorSpace;
    public int bitrate;
    public int colorTransfer;
    public int maxInputSize;
    public int colorRange;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public float frameRate;
    public float pixelAspectRatio;
    public int stereoMode;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int accessibilityChannel;
    public int encoding;
    public int maxWidth;
    public int maxHeight;
    public int cryptoType;

    /**
     * Most numeric fields start at -1, which differs from a real zero. subsampleOffsetUs starts at
     * Long.MAX_VALUE, pixelAspectRatio at 1, encoding at 1, cryptoType at 0 and colorSpace as an
     * empty list.
     */
    public TrackFormat() {
        colorSpace = ImmutableList.of();
        bitrate = -1;
        colorTransfer = -1;
        maxInputSize = -1;
        colorRange = -1;
        subsampleOffsetUs = Long.MAX_VALUE;
        width = -1;
        height = -1;
        frameRate = -1.0F;
        pixelAspectRatio = 1.0F;
        stereoMode = -1;
        channelCount = -1;
        sampleRate = -1;
        pcmEncoding = -1;
        accessibilityChannel = -1;
        encoding = 1;
        maxWidth = -1;
        maxHeight = -1;
        cryptoType = 0;
    }

    /**
     * The argument is ignored, and every field keeps its Java default. Numbers are 0,
     * pixelAspectRatio is 0 instead of 1, and colorSpace is null instead of an empty list.
     */
    public TrackFormat(int i) {}
}
