/*
 * Scores one video track against selection parameters. The constructor reads the track format and
 * the support flags once and stores flags, indexes and scores in final fields. compareSelection
 * and compareCapability later rank two instances using only those fields, and zza returns the
 * overall score of 0, 1 or 2. isSameTrack decides sameness from the mime type and two decoder
 * flags.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzgwz;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgzg;
import com.google.android.gms.internal.ads.zzi;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzwl;

import j$.util.Objects;

public final class VideoTrackInfo extends TrackInfo {
    public final zzaaq format;
    public final boolean withinMaxLimits;
    public final boolean withinMinLimits;
    public final boolean supported;
    public final boolean highFrameRate;
    public final int bitrate;
    public final int pixelCount;
    public final int matchIndex;
    public final int matchScore;
    public final int labelScore;
    public final int roleScore;
    public final boolean hasDefaultRole;
    public final int mimeIndex;
    public final int bitrateScore;
    public final boolean hwAccelerated;
    public final boolean secure;
    public final boolean isDefault;
    public final int codecIndex;
    public final int score;
    public final String mimeType;
    public final boolean isHdr;

    public VideoTrackInfo(int rendererIndex, zzbg group, int trackIndex, zzaaq parameters, int support, String tunneling, boolean isWideAspectRatio) {
        super(rendererIndex, group, trackIndex);
        int cmpScore;
        this.format = parameters;
        boolean tunnelingAllowed = parameters.x;
        zzgxm preferredMimeTypes = parameters.i;
        zzgxm preferredLabels = parameters.k;
        // Mask value: 24 when parameters.x is set, otherwise 16. It is used only in the score-2
        // test against support.
        int minimumSuccessCmpScore = true != tunnelingAllowed ? 16 : 24;

        boolean withinMaxLimits = false;
        // Each of the track's v, w, z and j passes when it is -1 or no greater than parameters a,
        // b, c and d respectively. A false isWideAspectRatio leaves the flag false. Example: v =
        // 1920 with a = 1280 fails the check.
        if (isWideAspectRatio) {
            zzv track = this.trackFormat;
            int i = track.v;
            if (i == -1 || i <= parameters.a) {
                i = track.w;
                if (i == -1 || i <= parameters.b) {
                    float f = track.z;
                    if (f == -1.0f || f <= parameters.c) {
                        i = track.j;
                        if (i == -1 || i <= parameters.d) {
                            withinMaxLimits = true;
                        }
                    }
                }
            }
        }
        this.withinMaxLimits = withinMaxLimits;

        boolean withinMinLimits = false;
        if (isWideAspectRatio) {
            zzv track = this.trackFormat;
            int i = track.v;
            if (i == -1 || i >= 0) {
                i = track.w;
                if (i == -1 || i >= 0) {
                    float f2 = track.z;
                    if (f2 == -1.0f || f2 >= 0.0f) {
                        i = track.j;
                        if (i == -1 || i >= 0) {
                            withinMinLimits = true;
                        }
                    }
                }
            }
        }
        this.withinMinLimits = withinMinLimits;
        this.supported = TrackSupport.isSupported(support, false);
        zzv track = this.trackFormat;
        float frameRate = track.z;
        this.highFrameRate = frameRate != -1.0f && frameRate >= 10.0f;
        this.bitrate = track.j;
        int i = track.v;
        // Product of v and w, or -1 when either one is -1; for example 1280 and 720 give 921600.
        this.pixelCount = (i == -1 || track.w == -1) ? -1 : i * track.w;
        i = 0;
        // Finds the first preferred label whose zzabc.l result is positive. If none is, matchIndex
        // is Integer.MAX_VALUE and matchScore is 0. Example: three labels where only the second
        // scores 5 give index 1 and score 5.
        while (true) {
            if (i < preferredLabels.size()) {
                cmpScore = zzabc.l(this.trackFormat, (String) preferredLabels.get(i), false);
                if (cmpScore > 0) {
                    break;
                }
                i++;
            } else {
                i = Integer.MAX_VALUE;
                cmpScore = 0;
                break;
            }
        }
        this.matchIndex = i;
        this.matchScore = cmpScore;
        track = this.trackFormat;
        // no preferred role flags are requested, so this always yields Integer.bitCount(0)
        this.roleScore = track.f != 0 && track.f == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        // True when track.f is 0 or has its lowest bit set.
        this.hasDefaultRole = track.f == 0 || (track.f & 1) != 0;
        this.labelScore = zzabc.l(this.trackFormat, tunneling, zzabc.k(tunneling) == null);
        String mimeType = this.trackFormat.o;
        // Keeps only bits 128 and 256 of support. A value of 256 also lets zzwl.d replace the mime
        // type when it returns non-null. Example: support 320 gives 256, so hwAccelerated is true,
        // secure is false, and isDefault is true from bit 64.
        int decoderSupport = support & 384;
        if (decoderSupport == 256) {
            String decoderMimeType = zzwl.d(this.trackFormat);
            if (decoderMimeType != null) {
                mimeType = decoderMimeType;
            }
        }
        i = Integer.MAX_VALUE;
        // Index of the first preferred mime type equal to mimeType, otherwise Integer.MAX_VALUE. A
        // null mimeType never matches.
        for (cmpScore = 0; cmpScore < preferredMimeTypes.size(); cmpScore++) {
            if (mimeType != null && mimeType.equals(preferredMimeTypes.get(cmpScore))) {
                i = cmpScore;
                break;
            }
        }
        this.mimeIndex = i;
        this.bitrateScore = zzabc.m(this.trackFormat, parameters.j);
        this.hwAccelerated = decoderSupport == 128 || decoderSupport == 256;
        this.secure = decoderSupport == 128;
        this.isDefault = (support & 64) == 64;
        this.mimeType = mimeType;
        int codecIndex = 0;
        // A null or unlisted mime type leaves codecIndex at 0.
        if (mimeType != null) {
            switch (mimeType) {
                case "video/dolby-vision":
                    codecIndex = 5;
                    break;
                case "video/av01":
                    codecIndex = 4;
                    break;
                case "video/hevc":
                    codecIndex = 3;
                    break;
                case "video/avc":
                    codecIndex = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    codecIndex = 2;
                    break;
                default:
                    codecIndex = 0;
                    break;
            }
        }
        this.codecIndex = codecIndex;
        boolean isHdr = false;
        // Evaluated only for secure tracks that have color info; true when colorInfo.c is 6 or 7.
        if (this.secure) {
            zzi colorInfo = this.trackFormat.F;
            zzi defaultColorInfo = zzi.h;
            if (colorInfo != null) {
                isHdr = colorInfo.c == 7 || colorInfo.c == 6;
            }
        }
        this.isHdr = isHdr;
        int score = 1;
        // The score is 0 when track.f has bit 16384 set or when isSupported(support, parameters.B)
        // fails. Otherwise, if withinMaxLimits or parameters.w holds, it becomes 2 only when the
        // track is supported, within both limit sets, has j set and shares a bit with the mask,
        // and stays 1 if not. In every remaining case it is 0.
        if ((this.trackFormat.f & 16384) != 0 || !TrackSupport.isSupported(support, parameters.B)) {
            score = 0;
        } else if (this.withinMaxLimits || parameters.w) {
            if (TrackSupport.isSupported(support, false) && this.withinMinLimits && this.withinMaxLimits && this.trackFormat.j != -1 && (support & minimumSuccessCmpScore) != 0) {
                score = 2;
            }
        } else {
            score = 0;
        }
        this.score = score;
    }

    /**
     * Passes the field pairs to the zzgwz chain in this sequence: supported, matchIndex,
     * matchScore, roleScore, bitrateScore, hasDefaultRole, labelScore, highFrameRate,
     * withinMaxLimits, withinMinLimits, mimeIndex, hwAccelerated, isDefault. matchIndex,
     * bitrateScore and mimeIndex are passed with NaturalOrder.
     */
    public static int compareSelection(VideoTrackInfo first, VideoTrackInfo second) {
        return zzgwz.a.d(first.supported, second.supported).a(first.matchIndex, second.matchIndex, NaturalOrder.INSTANCE).b(first.matchScore, second.matchScore).b(first.roleScore, second.roleScore).a(first.bitrateScore, second.bitrateScore, NaturalOrder.INSTANCE).d(first.hasDefaultRole, second.hasDefaultRole).b(first.labelScore, second.labelScore).d(first.highFrameRate, second.highFrameRate).d(first.withinMaxLimits, second.withinMaxLimits).d(first.withinMinLimits, second.withinMinLimits).a(first.mimeIndex, second.mimeIndex, NaturalOrder.INSTANCE).d(first.hwAccelerated, second.hwAccelerated).d(first.isDefault, second.isDefault).e();
    }

    public static int compareCapability(VideoTrackInfo first, VideoTrackInfo second) {
        // Only the first track's flags choose the ordering used for pixelCount and bitrate:
        // zzabc.j when that track is within max limits and supported, otherwise a new
        // DefaultComparator.
        zzgzg ordering;
        if (first.withinMaxLimits && first.supported) {
            ordering = zzabc.j;
        } else {
            ordering = new DefaultComparator();
        }
        Objects.requireNonNull(first.format);
        boolean hdrA = first.isHdr;
        boolean hdrB = second.isHdr;
        zzgwz i = zzgwz.a.d(hdrA, hdrB).a(first.pixelCount, second.pixelCount, ordering);
        // codecIndex is added to the comparison only when the first track is both hwAccelerated
        // and isDefault. secure and bitrate follow in either case.
        return (first.hwAccelerated && first.isDefault ? i.b(first.codecIndex, second.codecIndex) : i).d(first.secure, second.secure)
                .a(first.bitrate, second.bitrate, ordering).e();
    }

    @Override
    public final boolean isSameTrack(TrackInfo track) {
        // The cast throws ClassCastException for any other TrackInfo subtype. Mime types are
        // compared null-safely through Objects.equals.
        VideoTrackInfo other = (VideoTrackInfo) track;
        return Objects.equals(this.mimeType, other.mimeType) && this.hwAccelerated == other.hwAccelerated && this.isDefault == other.isDefault;
    }

    @Override
    public final int zza() {
        // Returns the 0, 1 or 2 computed at the end of the constructor.
        return this.score;
    }
}
