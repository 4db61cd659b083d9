/*
 * Handles packets for a format it labels audio/ogg with audio/opus samples, as a subclass of nq3.
 * f turns a packet's leading bytes into a duration scaled by the inherited e, and g sorts header
 * packets by their eight-byte signatures. The identification header creates the format once, and
 * the comment header adds metadata to it once. e(true) clears flag n so the next comment header is
 * read again.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahv;
import com.google.android.gms.internal.ads.zzap;
import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgy;
import com.google.android.gms.internal.ads.zzhh;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzv;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends nq3 {
    // Identification header signature.
    public static final byte[] o = {79, 112, 117, 115, 72, 101, 97, 100};
    // Comment header signature.
    public static final byte[] p = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean n;

    public OpusReader(int i) {
        super(i);
    }

    @Override // unnamed.nq3
    public final long f(zzeu packet) {
        byte[] data = packet.a;
        // Only the first two bytes go to zzgy.b, and a one-byte packet supplies 0 as the second.
        // Multiplying by e before dividing by 1000000 keeps the integer result from losing
        // precision.
        byte first = data[0];
        long durationUs = zzgy.b(first, data.length > 1 ? data[1] : (byte) 0);
        return e * durationUs / 1000000L;
    }

    @Override // unnamed.nq3
    public final boolean g(zzeu packet, long position, DeferredAction deferredAction) throws zzat {
        if (i(packet, o)) {
            byte[] header = Arrays.copyOf(packet.a, packet.c);
            // The channel count is the unsigned value of byte 9, read from a copy trimmed to c
            // bytes.
            int channelCount = header[9] & 255;
            ArrayList initializationData = zzgy.a(header);
            zzv format = (zzv) deferredAction.format;
            // A format that already exists is kept, and this branch returns true either way.
            if (format == null) {
                zzt builder = new zzt();
                builder.c("audio/ogg");
                builder.d("audio/opus");
                builder.G = channelCount;
                builder.I = 48000;
                builder.q = initializationData;
                deferredAction.format = new zzv(builder);
                return true;
            }
            return true;
        } else if (!i(packet, p)) {
            ((zzv) deferredAction.format).getClass();
            return false;
        } else {
            ((zzv) deferredAction.format).getClass();
            // n makes only the first comment header count. Later ones return true without changes
            // until e(true) resets n.
            if (this.n) {
                return true;
            }
            this.n = true;
            packet.E(8);
            zzhh comments = zzhh.b(packet, false, false);
            zzap metadata = zzahv.a(zzgxm.p(comments.a));
            // When metadata is found, the format is rebuilt from a copy of the current one with k
            // set to metadata.a applied to its l. Otherwise the format stays as it is.
            if (metadata != null) {
                zzv current = (zzv) deferredAction.format;
                current.getClass();
                zzt builder = new zzt(current);
                builder.k = metadata.a(((zzv) deferredAction.format).l);
                deferredAction.format = new zzv(builder);
                return true;
            }
            return true;
        }
    }

    // Checks the next eight bytes against a signature without consuming them.
    public static boolean i(zzeu packet, byte[] signature) {
        if (packet.B() < 8) {
            return false;
        }
        int position = packet.b;
        byte[] bytes = new byte[8];
        packet.F(0, 8, bytes);
        packet.D(position);
        return Arrays.equals(bytes, signature);
    }

    @Override // unnamed.nq3
    public final void e(boolean headerData) {
        super.e(headerData);
        if (headerData) {
            this.n = false;
        }
    }
}
