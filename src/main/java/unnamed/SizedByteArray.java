/*
 * Byte string over an array that exposes only the first limit bytes. byteAt enforces that limit,
 * while byteAtUnchecked reads the array directly.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzjb;

public final class SizedByteArray extends ArrayByteString {
    public final int limit;

    public SizedByteArray(byte[] buf, int num) {
        super(buf);
        zzjb.j(num, buf.length);
        this.limit = num;
    }

    @Override
    public final byte byteAt(int index) {
        int size = this.limit;
        // The value is negative when index < 0 or index >= limit, because OR keeps either sign
        // bit. With limit 4, index 4 gives -1 | 4 = -1 and throws.
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(Geometry.concatInt(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(MessageFormat.formatPair(index, size, "Index > length: ", ", "));
        }
        return this.bytes[index];
    }

    @Override
    public final byte byteAtUnchecked(int index) {
        // Skips the limit check; an index past limit but inside the array returns a byte outside
        // the logical length.
        return this.bytes[index];
    }

    @Override
    public final int length() {
        return this.limit;
    }
}
