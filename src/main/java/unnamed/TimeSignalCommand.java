/*
 * Holds a pts time and a playback position, parcelled as two longs. A helper reads an optional
 * 33-bit time from sr2 data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSignalCommand extends SpliceCommand2 {
    public static final Parcelable.Creator<TimeSignalCommand> CREATOR = new ce3(10);
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    // Reads a 33-bit time when its flag bit is set.
    public static long a(long offset, sr2 data) {
        // When bit 0x80 of t() is clear, the method returns -9223372036854775807. Otherwise bit 0
        // of t() becomes bit 32 above v(), offset is added and the sum wraps to 33 bits. For
        // example, t() 0x81 with v() 0 and offset 5 gives 4294967296 + 5 = 4294967301, and a sum
        // of 8589934592 wraps to 0.
        long first = data.t();
        if ((128 & first) != 0) {
            return ((((first & 1) << 32) | data.v()) + offset) & 8589934591L;
        }
        return -9223372036854775807L;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SCTE-35 TimeSignalCommand { ptsTime=");
        sb.append(this.ptsTime);
        sb.append(", playbackPositionUs= ");
        return Geometry.p(sb, this.playbackPositionUs, " }");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.ptsTime);
        parcel.writeLong(this.playbackPositionUs);
    }
}
