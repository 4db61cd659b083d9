/*
 * Decodes a tagged binary value format from a ParsableBuffer. Each value starts with an unsigned
 * type byte, and strings are prefixed by a two-byte length. Keyed maps and lists decode their
 * members by recursing into decodeValue, and all reads move forward from the buffer's current
 * position.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ValueDecoder extends PayloadReader {
    public long[] extraValues;
    public long offset;
    public long[] values;

    public static String decodeString(ParsableBuffer buffer) {
        // A length of 3 consumes 2 + 3 bytes, and the bytes become text in the platform default
        // charset.
        int length = buffer.readUnsignedShort();
        int position = buffer.position;
        buffer.skipBytes(length);
        return new String(buffer.data, position, length);
    }

    public static Serializable decodeValue(int valueType, ParsableBuffer buffer) {
        switch (valueType) {
            case 0:
                return Double.valueOf(Double.longBitsToDouble(buffer.readLong()));
            case 1:
                // Only a byte of exactly 1 gives true; 0, 2 or any other value gives false.
                if (buffer.readUnsignedByte() == 1) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                return decodeString(buffer);
            case 3:
                HashMap map = new HashMap();
                // Each key is read before its type byte, so the map ends with a key followed by
                // type 9, and that key is discarded.
                while (true) {
                    String string = decodeString(buffer);
                    int t = buffer.readUnsignedByte();
                    if (t == 9) {
                        return map;
                    }
                    Serializable decodedValue = decodeValue(t, buffer);
                    // Unrecognized types decode to null and are left out of the map.
                    if (decodedValue != null) {
                        map.put(string, decodedValue);
                    }
                }
            case 8:
                return decodeMap(buffer);
            case 10:
                int x = buffer.readUnsignedIntToInt();
                ArrayList arrayList = new ArrayList(x);
                for (int i = 0; i < x; i++) {
                    Serializable decodedValue2 = decodeValue(buffer.readUnsignedByte(), buffer);
                    // Dropped nulls can make the list shorter than the count x.
                    if (decodedValue2 != null) {
                        arrayList.add(decodedValue2);
                    }
                }
                return arrayList;
            case 11:
                // The date is stored as a double count of milliseconds and truncated to long. The
                // two bytes after it are skipped.
                Date date = new Date((long) Double.longBitsToDouble(buffer.readLong()));
                buffer.skipBytes(2);
                return date;
            default:
                return null;
        }
    }

    public static HashMap decodeMap(ParsableBuffer buffer) {
        int x = buffer.readUnsignedIntToInt();
        HashMap map = new HashMap(x);
        // A repeated key keeps the later value, since HashMap.put overwrites.
        for (int i = 0; i < x; i++) {
            String decodeString = decodeString(buffer);
            Serializable decodedValue = decodeValue(buffer.readUnsignedByte(), buffer);
            if (decodedValue != null) {
                map.put(decodeString, decodedValue);
            }
        }
        return map;
    }

    public ValueDecoder(Object output) {
        super(output);
    }
}
