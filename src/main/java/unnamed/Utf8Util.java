package unnamed;

/**
 * UTF-8 helpers.
 */
public abstract class Utf8Util {
    /**
     * Static instance of the UTF-8 processor.
     */
    public static final Utf8Processor sharedHelper;

    static {
        if (UnsafeAccess.arrayOperationsSupported && UnsafeAccess.bufferOperationsSupported) {
            int platformVersion = PlatformInfo.version;
        }
        sharedHelper = new Utf8Processor(2);
    }

    /**
     * Packs a trailing partial UTF-8 sequence into an int, or returns -1 if it cannot start one.
     * limit - index counts the bytes after the lead at index - 1.
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        byte first = bytes[index - 1];
        switch (limit - index) {
            case 0: // Only the lead byte is present.
                byte lead = (byte) first;
                if (lead > -12) {
                    return -1;
                } else {
                    return lead;
                }
            case 1: // This case happens when there is a 2-byte partial character at the end of the string.
                byte second = bytes[index];
                // As signed bytes the lead must be at most -12, and each later byte at most -65
                // (0x80 to 0xBF).
                if (first <= -12 && second <= -65) {
                    return first ^ second << 8;
                } else {
                    return -1;
                }
            case 2: // This case happens when there is a 3-byte partial character at the end of the string.
                byte secondByte = bytes[index];
                byte thirdByte = bytes[index + 1];
                if (first <= -12 && secondByte <= -65 && thirdByte <= -65) {
                    return first ^ secondByte << 8 ^ thirdByte << 16;
                } else {
                    return -1;
                }
            // Returns 0 only if Logger2.fail() returns.
            default: // More trailing bytes are not expected.
                Logger2.fail();
                return 0;
        }
    }
}
