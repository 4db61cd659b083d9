/*
 * Maps a time to a byte position by assuming a constant bitrate across the BitrateTimeline's data
 * region, and gives a duration from dataSize and bitrate; zzb always returns true and zzj false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzahl;

import java.math.BigInteger;

public final class ConstantBitrateSeekMap implements zzahk {

    public final BitrateTimeline timeline;

    public ConstantBitrateSeekMap(BitrateTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final zzahi b(long timeUs) {
        BitrateTimeline timeline = this.timeline;
        long bitrate = ((BitrateFormat) timeline.format).bitrate * timeUs;
        long j = 1000000;
        BigInteger times = BigInteger.valueOf(bitrate / j);
        long dataSize = timeline.endPosition;
        long startPos = timeline.startPosition;
        // Scales by (endPosition - startPosition) / dataSize in BigInteger, so the product of the
        // two large values cannot overflow a long.
        BigInteger divide = times.multiply(BigInteger.valueOf(dataSize - startPos)).divide(BigInteger.valueOf(timeline.dataSize));
        long pos = startPos + divide.longValue();
        // Steps back 30000, then clamps into [startPosition, endPosition - 1]; e.g. start 0, end
        // 100000 and pos 10000 give -20000, which is clamped to 0.
        long filePosition = pos + -30000L;

        long filePosition2 = timeline.endPosition - 1;
        long pos2 = Math.max(startPos, Math.min(filePosition, filePosition2));

        zzahl zzahlVar = new zzahl(timeUs, pos2);
        return new zzahi(zzahlVar, zzahlVar);
    }

    @Override
    public final long zza() {
        BitrateTimeline timeline = this.timeline;
        BitrateFormat bitrateFormat = (BitrateFormat) timeline.format;
        // Duration is dataSize * 1000000 / bitrate; e.g. dataSize 2000 with bitrate 1000 gives
        // 2000000.
        return (timeline.dataSize * 1000000L) / bitrateFormat.bitrate;
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final boolean zzj() {
        return false;
    }
}
