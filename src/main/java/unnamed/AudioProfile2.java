/*
 * Describes one audio format together with how many channels it can carry, given either as a set
 * of channel masks or as a bare channel limit. The static block builds the shared default for
 * format 2: on API 33 and later from the masks made for 1 to 10 channels, and otherwise with a
 * limit of 10. findMaxChannelCount returns the stored count when masks are known, and otherwise
 * asks the platform or a per-format table. equals, hashCode and toString all use the three fields.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import com.google.android.gms.internal.ads.zzd;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzgxv;
import com.google.android.gms.internal.ads.zzgxw;
import com.google.android.gms.internal.ads.zzql;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Set;

public final class AudioProfile2 {
    public static final AudioProfile2 defaultProfile;
    public final int format;
    public final zzgxw channelMasks;
    /**
     * Derived from the masks when they are given; otherwise it is the limit passed in.
     */
    public final int maxChannelCount;

    static {
        AudioProfile2 profile = null;
        if (Build.VERSION.SDK_INT >= 33) {
            zzgxv builder = new zzgxv(4);
            for (int i = 1; i <= 10; i++) {
                builder.f(zzfm.e(i));
            }
            profile = new AudioProfile2(2, builder.h());
        } else {
            profile = new AudioProfile2(2, 10);
        }
        defaultProfile = profile;
    }

    public AudioProfile2(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // A null mask set marks a profile whose count has to be worked out at query time, and
        // findMaxChannelCount checks this field first.
        this.channelMasks = null;
    }

    public AudioProfile2(int format, Set<Integer> channelMasks) {
        this.format = format;
        this.channelMasks = zzgxw.l(channelMasks);
        // The result is the largest bit count among the masks. For example, masks with 2 and 6
        // bits set give 6, and an empty set gives 0.
        int maxCount = 0;
        for (Iterator<Integer> it = this.channelMasks.b_4(); it.hasNext(); ) {
            int mask = it.next();
            maxCount = Math.max(maxCount, Integer.bitCount(mask));
        }
        this.maxChannelCount = maxCount;
    }

    public final int findMaxChannelCount(int sampleRate, zzd audioAttributes) {
        if (this.channelMasks != null) return this.maxChannelCount;

        int encoding = this.format;
        int maxCount = 0;
        if (Build.VERSION.SDK_INT >= 29) {
            // Counts are tried from 10 downward, so the first one the platform accepts for direct
            // playback at this rate and these attributes is the highest. A zero mask is skipped,
            // and if no count passes the result is 0.
            for (int count = 10; count > 0; count--) {
                int mask = zzfm.e(count);
                if (mask != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder()
                        .setEncoding(encoding)
                        .setSampleRate(sampleRate)
                        .setChannelMask(mask)
                        .build(), audioAttributes.a())) {
                    return count;
                }
            }
            maxCount = 0;
        } else {
            // Older platforms: look the channel count up per encoding
            LookupMap mapping = zzql.h;
            Integer key = Integer.valueOf(encoding);
            Integer value = (Integer) mapping.get(key);
            // A format missing from the table leaves the result at 0.
            if (value != null) maxCount = value.intValue();
        }
        return maxCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AudioProfile2)) return false;
        AudioProfile2 other = (AudioProfile2) obj;
        return this.format == other.format && this.maxChannelCount == other.maxChannelCount && Objects.equals(this.channelMasks, other.channelMasks);
    }

    @Override
    public final int hashCode() {
        zzgxw masks = this.channelMasks;
        return (((this.format * 31) + this.maxChannelCount) * 31) + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        String masks = String.valueOf(this.channelMasks);
        int format = this.format;
        int maxCount = this.maxChannelCount;
        // The builder is sized from the lengths of the two numbers and the masks text, plus a
        // fixed amount for the labels.
        StringBuilder sb = new StringBuilder(String.valueOf(format).length() + 38 + String.valueOf(maxCount).length() + 15 + masks.length() + 1);
        StringSupport.appendIntFields(sb, "AudioProfile[format=", format, ", maxChannelCount=", maxCount);
        return StringSupport.appendAndFinish(sb, ", channelMasks=", masks, "]");
    }
}
