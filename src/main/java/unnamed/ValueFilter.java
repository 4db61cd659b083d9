/*
 * Predicate that accepts or rejects an object depending on kind. Kind 0 matches a zzakb whose b
 * and c fields equal com.apple.iTunes and iTunSMPB. Kind 1 accepts map entries with a non-null
 * key. Any other kind accepts non-null strings.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzgul;

import java.util.Map;

public final class ValueFilter implements zzgul {
    public static final ValueFilter ITUNES_SMPB_FILTER = new ValueFilter(0);
    public static final ValueFilter NON_NULL_ENTRY_FILTER = new ValueFilter(1);
    public static final ValueFilter NON_NULL_FILTER = new ValueFilter(2);
    public final int kind;

    public ValueFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean zza(Object object) {
        switch (this.kind) {
            case 0:
                zzakb frame = (zzakb) object;
                // equals is called on the frame's fields, so a null b or c throws
                // NullPointerException.
                return frame.b.equals("com.apple.iTunes") && frame.c.equals("iTunSMPB");
            case 1:
                return ((Map.Entry) object).getKey() != null;
            default:
                // The cast throws ClassCastException for a non-null value that is not a String.
                return (String) object != null;
        }
    }
}
