/*
 * A plain holder for one track's fields while its TrackEntry is read. output is the TrackOutput
 * that MkvExtractor writes this track's samples to.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * Copy of media3-extractor's private MatroskaExtractor.Track: the fields of one TrackEntry as the
 * element parser (MultiRoleAdapter) fills them. Unset values are -1 (Format.NO_VALUE).
 */
public class MkvTrack {
    public String codecId;
    public int number;
    public int type;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean hasContentEncryption;
    public byte[] sampleStrippedBytes;
    public TrackOutput.CryptoData cryptoData;
    public byte[] codecPrivate;
    public byte[] dolbyVisionConfigBytes;

    // Video
    public int width = -1;
    public int height = -1;
    public int bitsPerChannel = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    public int displayUnit = 0;
    public int projectionType = -1;
    public byte[] projectionData;
    public int stereoMode = -1;
    public boolean hasColorInfo;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    /**
     * Unlike the other video values, the two luminance fields start at fixed numbers rather than
     * -1, so they have a value even when the stream gives none.
     */
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;

    // Audio
    public int channelCount = 1;
    public int audioBitDepth = -1;
    public long codecDelayNs;
    public long seekPreRollNs;

    public boolean flagForced;
    public boolean flagDefault = true;

    public TrackOutput output;
}
