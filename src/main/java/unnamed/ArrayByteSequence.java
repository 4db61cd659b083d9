/*
 * Presents a whole byte array as a LeafByteSequence, where reading, size, hashing, writing, bulk
 * copy and the input view all cover the array from index 0 to its length. Slicing builds a
 * BoundedByteSequence from the array, a begin index and a length. Equality against such an object
 * compares this array with the other's array starting at its offset, and other kinds of sequence
 * are asked to compare themselves.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaje;
import com.google.android.gms.internal.firebase_auth_api.zzajq;
import com.google.android.gms.internal.firebase_auth_api.zzakb;
import com.google.android.gms.internal.firebase_auth_api.zzakw;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class ArrayByteSequence extends LeafByteSequence {
    /**
     * The array passed in is stored as is, so later writes to it show through this sequence.
     */
    public final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
    }

    @Override
    public final byte b(int index) {
        return this.bytes[index];
    }

    @Override
    public final int c() {
        return this.bytes.length;
    }

    @Override
    public final int m(int hash, int length) {
        return zzakw.a(hash, this.bytes, 0, length);
    }

    @Override
    public final void i(zzakb output) throws IOException {
        byte[] bytes = this.bytes;
        output.a(bytes, 0, bytes.length);
    }

    @Override
    public final LeafByteSequence f(int beginIndex, int endIndex) {
        byte[] bytes = this.bytes;
        int length = zzaje.d(beginIndex, endIndex, bytes.length);
        // An empty slice yields the static zzaje.b instead of a new BoundedByteSequence.
        if (length == 0) {
            return zzaje.b;
        }
        return new BoundedByteSequence(bytes, beginIndex, length);
    }

    @Override
    public final void h(int length, byte[] target) {
        // Copies the first length bytes to the start of target; System.arraycopy throws
        // IndexOutOfBoundsException if length exceeds either array.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public final boolean j(zzaje other) {
        boolean sameType = other instanceof ArrayByteSequence;
        byte[] bytes = this.bytes;
        if (sameType) {
            return Arrays.equals(bytes, ((ArrayByteSequence) other).bytes);
        }
        if (other instanceof BoundedByteSequence) {
            int length = bytes.length;
            // Only when this array fits within the other's length are length bytes compared, from
            // 0 here and from the other's offset there.
            if (length <= other.c()) {
                if (length <= other.c()) {
                    if (other instanceof ArrayByteSequence) {
                        return zzaje.k(bytes, 0, ((ArrayByteSequence) other).bytes, 0, length);
                    }
                    BoundedByteSequence bounded = (BoundedByteSequence) other;
                    return zzaje.k(bytes, 0, bounded.bytes, bounded.offset, length);
                }
                Logger2.failWithMessage(MessageFormat.concat(length, other.c(), "Ran off end of other: 0, ", ", "));
                return false;
            }
            ByteBounds.lengthTooLarge(length, bytes.length);
            return false;
        }
        // Other subclasses receive the call with this sequence as their argument.
        return other.j(this);
    }

    @Override
    public final ByteInput n() {
        byte[] bytes = this.bytes;
        return zzajq.c(0, bytes.length, bytes);
    }
}
