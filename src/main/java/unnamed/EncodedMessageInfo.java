/*
 * Holds a message, its info string and an object array, and decodes a flags integer from the
 * leading chars of info.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzigw;

public final class EncodedMessageInfo {
    public final zzigw message;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public final int getKind() {
        int flags = this.flags;
        // Bit 0 wins: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
        return (flags & 1) != 0 ? 1 : (flags & 4) == 4 ? 3 : 2;
    }

    public EncodedMessageInfo(zzigw message, String info, Object[] objects) {
        this.message = message;
        this.info = info;
        this.objects = objects;
        char charAt = info.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Chars at or above 0xD800 carry 13 bits each; the first char below 0xD800 ends the value.
        int value = charAt & 8191;
        int shift = 13;
        charAt = info.charAt(1);
        int index = 2;
        while (charAt >= 55296) {
            value |= (charAt & 8191) << shift;
            shift += 13;
            charAt = info.charAt(index);
            index++;
        }
        // The last char supplies the top bits; chars 0xE001 then 0x0002 give 1 | 2 << 13 = 16385.
        this.flags = value | (charAt << shift);
    }
}
