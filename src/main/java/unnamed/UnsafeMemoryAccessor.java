/*
 * Reads and writes memory at an object and offset through sun.misc.Unsafe. Doubles and floats are
 * stored as their raw long and int bit patterns, so a value written by putDouble is read back by
 * getDouble. Byte and boolean access goes through UnsafeAccess helpers chosen by the byte order,
 * with booleans stored as byte 1 or 0.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends BaseOperation {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        // The eight bytes are read as one long and then reinterpreted, with no numeric conversion.
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccess.bigEndian) {
            // true becomes 1 and false becomes 0; getBoolean makes the same byte-order choice.
            UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(target, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (UnsafeAccess.bigEndian) {
            return UnsafeAccess.getBooleanBigEndian(target, offset);
        }
        return UnsafeAccess.getBooleanLittleEndian(target, offset);
    }
}
