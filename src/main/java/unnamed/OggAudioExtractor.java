/*
 * Reads the header packets of an Ogg audio stream and the per-packet sample counts. The first
 * header builds the stream setup and the output format. A later header of type 3 adds a seek table
 * and prepares a SeekTableReader. The first packet starting with 0xFF ends header reading and
 * hands that reader on as the seeker.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagp;
import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzagt;
import com.google.android.gms.internal.ads.zzagu;
import com.google.android.gms.internal.ads.zzap;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzv;

import java.util.Arrays;

public final class OggAudioExtractor extends OggPacketReader {
    public SeekTableReader pageState;
    public zzagu setup;

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Only a full reset drops the parsed setup and the seek state.
        if (z) {
            this.setup = null;
            this.pageState = null;
        }
    }

    @Override
    public final long getPacketDuration(zzeu packet) {
        byte[] bArr = packet.a;
        // Only packets starting with 0xFF carry a sample count; all others report -1.
        if (bArr[0] != -1) {
            return -1L;
        }
        // Block size key sits in the upper four bits of the third byte.
        int i = (bArr[2] & 255) >> 4;
        // Keys 6 and 7 take the same step, calling E(4) and o() before zzagp.b reads the count.
        // For example, a third byte of 0x70 gives key 7.
        if (i != 6) {
            if (i == 7) {
                packet.E(4);
                packet.o();
            }
        } else {
            packet.E(4);
            packet.o();
        }
        int samples = zzagp.b(i, packet);
        packet.D(0);
        return samples;
    }

    @Override
    public final boolean readHeaders(zzeu packet, long j, HeaderResult result) {
        byte[] bArr = packet.a;
        zzagu current = this.setup;
        if (current == null) {
            zzagu created = new zzagu(bArr, 17);
            this.setup = created;
            zzv metadataFormat = created.b(Arrays.copyOfRange(bArr, 9, packet.c), null);
            zzt formatBuilder = new zzt(metadataFormat);
            formatBuilder.c("audio/ogg");
            result.format = new zzv(formatBuilder);
            return true;
        }
        byte b = bArr[0];
        // Masking with 127 ignores the top bit, so first bytes 0x03 and 0x83 both count as type 3.
        if ((b & Byte.MAX_VALUE) == 3) {
            zzagt seekTable = zzagr.a(packet);
            zzap metadata = current.l;
            zzagu updated = new zzagu(current.a, current.b, current.c, current.d, current.e, current.g, current.h, current.j, seekTable, metadata);
            this.setup = updated;
            SeekTableReader reader = new SeekTableReader();
            reader.streamInfo = updated;
            reader.seekTable = seekTable;
            reader.firstFrameOffset = -1L;
            reader.pendingSeekGranule = -1L;
            this.pageState = reader;
            return true;
        }
        if (b != -1) {
            return true;
        }
        // On the first 0xFF packet, the pending reader records the offset j and becomes the
        // seeker. The getClass call throws NullPointerException if no format was set.
        SeekTableReader pending = this.pageState;
        if (pending != null) {
            pending.firstFrameOffset = j;
            result.seeker = pending;
        }
        ((zzv) result.format).getClass();
        return false;
    }

    public OggAudioExtractor(int i) {
        super(i);
    }
}
