/*
 * Keeps constant-bitrate stream parameters and converts byte positions to microseconds.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafx;

public final class FixedBitrateSeeker extends zzafx implements SeekMap2 {
    public final int bitrate;
    public final long dataEnd;
    public final long durationUs;
    public final int frameSize;

    public FixedBitrateSeeker(int bitrate, int frameSize, long dataEnd, long durationUs, boolean allowSeeks) {
        super(bitrate, frameSize, dataEnd, durationUs, allowSeeks);
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.frameSize = frameSize;
        this.dataEnd = dataEnd == -1 ? -1 : dataEnd;
    }

    @Override
    public final long zzg() {
        return this.dataEnd;
    }

    @Override
    public final int zzh() {
        return this.bitrate;
    }

    // Converts a byte position into microseconds using the bitrate kept by the superclass.
    @Override
    public final long getTimeUs(long position) {
        // Positions before this.b clamp to zero, and multiplying by 8,000,000 before dividing by
        // this.e avoids integer truncation; for example b 0, e 128000 and position 16000 give
        // 1,000,000.
        return Math.max(0L, position - this.b) * 8000000L / this.e;
    }
}
