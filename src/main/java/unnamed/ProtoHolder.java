/*
 * Holds a message in the volatile proto field, together with the result of proto.g() taken once at
 * construction. equals, hashCode and toString each delegate to the current proto, with
 * defaultProto as the value used in the catch branch. cachedString starts as null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zziei;
import com.google.android.gms.internal.ads.zziew;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.ads.zzigw;

public final class ProtoHolder {
    public volatile zzigw proto;

    public final zzigw defaultProto;

    public volatile zziei cachedString;

    public ProtoHolder(zzigw proto) {
        this.proto = proto;
        // Computed only from the message given at construction, so later writes to proto leave it
        // unchanged.
        this.defaultProto = proto.g();
        zziew registry = zziew.a;
        int flags = SharedConstants.FLAGS;
        this.cachedString = null;
    }

    @Override
    public final boolean equals(Object other) {
        zzigw current;
        try {
            if (false) {
                throw (zzige) null;
            }
            current = proto;
        } catch (zzige e) {
            zziew registry = zziew.a;
            current = defaultProto;
        }
        // Compares the held message itself with other, so another ProtoHolder is equal only if the
        // message's own equals accepts it.
        return current.equals(other);
    }

    @Override
    public final int hashCode() {
        zzigw current;
        try {
            if (false) {
                throw (zzige) null;
            }
            current = proto;
        } catch (zzige e) {
            zziew registry = zziew.a;
            current = defaultProto;
        }
        return current.hashCode();
    }

    @Override
    public final String toString() {
        zzigw current;
        try {
            if (false) {
                throw (zzige) null;
            }
            current = proto;
        } catch (zzige e) {
            zziew registry = zziew.a;
            current = defaultProto;
        }
        return current.toString();
    }
}
