/*
 * Presents a whole byte array as a zzgx byte sequence. offset() returns 0 here, and g, h,
 * newInputStream and equals add it to their start index, while b and c index the array directly.
 * Slices made by h are BoundedByteArrayString objects over the same array reference.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzgx;
import com.google.android.gms.internal.fido.zzhc;

import java.io.ByteArrayInputStream;

public class ByteArrayString extends zzgx {
    
    public final byte[] bytes;

    public int offset() {
        return 0;
    }

    public final ByteArrayInputStream newInputStream() {
        return new ByteArrayInputStream(bytes, offset(), d());
    }

    @Override
    public final int g(int i, int i2) {
        int offset = offset();
        byte[] ignored = zzhc.a;
        for (int i4 = offset; i4 < offset + i2; i4++) {
            i = (i * 31) + bytes[i4];
        }
        return i;
    }

    @Override
    public byte b(int i) {
        return bytes[i];
    }

    @Override
    public byte c(int index) {
        return bytes[index];
    }

    @Override
    public int d() {
        return bytes.length;
    }

    @Override
    public void f(int i, byte[] target) {
        // Copies the first i bytes into target, starting at index 0 of both arrays.
        System.arraycopy(bytes, 0, target, 0, i);
    }

    @Override
    public final ByteArrayString h(int i, int i2) {
        // When zzgx.i yields length 0, the shared zzgx.b instance is returned instead of a new
        // object.
        int i3 = zzgx.i(i, i2, d());
        if (i3 == 0) {
            return zzgx.b;
        }
        int offset = offset() + i;
        byte[] data = bytes;
        return new BoundedByteArrayString(data, offset, i3);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Sizes must match before anything else is compared. Two empty sequences are equal.
        if ((object instanceof zzgx) && d() == ((zzgx) object).d()) {
            if (d() == 0) {
                return true;
            }
            if (!(object instanceof ByteArrayString)) {
                // Other zzgx kinds decide equality themselves, through their own equals.
                return object.equals(this);
            }
            ByteArrayString other = (ByteArrayString) object;
            int i = this.a;
            int i2 = other.a;
            // The inherited a values decide only when both are nonzero and differ. Otherwise the
            // bytes are compared pair by pair from each object's offset.
            if (!(i == 0 || i2 == 0 || i == i2)) {
                return false;
            }
            int size = d();
            if (size <= other.d()) {
                if (size <= other.d()) {
                    byte[] otherBytes = other.bytes;
                    int offset = other.offset();
                    int offset2 = offset();
                    int offset3 = offset() + size;
                    int i3 = offset2;
                    int i4 = offset;
                    while (i3 < offset3) {
                        if (bytes[i3] != otherBytes[i4]) {
                            return false;
                        }
                        i3++;
                        i4++;
                    }
                    return true;
                }
                Logger2.fail(FormatUtils.formatPair(size, other.d(), "Ran off end of other: 0, ", ", "));
                return false;
            }
            ProtoErrors.lengthMismatch(size, d());
            return false;
        }
        return false;
    }

    public ByteArrayString(byte[] data) {
        this.a = 0;
        // getClass() throws a NullPointerException for a null array, so no instance ever holds
        // null.
        data.getClass();
        this.bytes = data;
    }
}
