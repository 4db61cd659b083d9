/*
 * Holds the shared emptyBlock and partialCodePoint, which packs the lead byte before index and the
 * zero to two bytes before limit into one int, lead in the low byte, or gives -1 when a byte fails
 * its bound check.
 */
package unnamed;

public abstract class Utf8Codec {
    public static final SharedDispatcher emptyBlock;

    static {
        if (UnsafeSupport.buffersSupported && UnsafeSupport.arraysSupported) {
            // Reading the field only forces PlatformCheck to initialise.
            int platformFlags = PlatformCheck.flags;
        }
        emptyBlock = new SharedDispatcher(26, (byte) 0);
    }

    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        byte lead = bytes[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            // With nothing after the lead, a lead of at most -12 is returned unchanged.
            return lead > -12 ? -1 : lead;
        }
        if (remaining != 1) {
            if (remaining == 2) {
                byte second = bytes[index];
                byte third = bytes[index + 1];
                if (lead <= -12 && second <= -65) {
                    if (third > -65) {
                        return -1;
                    }
                    return (third << 16) ^ ((second << 8) ^ lead);
                }
                return -1;
            }
            // More than two remaining bytes goes to failUnexpected.
            Logger2.failUnexpected();
            return 0;
        }
        byte next = bytes[index];
        if (lead <= -12) {
            return next > -65 ? -1 : (next << 8) ^ lead;
        }
        return -1;
    }
}
