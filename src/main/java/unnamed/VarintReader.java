/*
 * Reads one EBML variable-length integer from an ExtractorInput in two steps. The first byte gives
 * the total length through its highest set bit, and assembleVarint then joins that byte with the
 * remaining ones, most significant first. The state field lets a call resume: if reading the tail
 * throws, state stays 1, and the next call goes straight to the tail using the first byte still
 * held in scratch. reset puts the reader back at the first step and clears lastLength.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/**
 * Copy of media3-extractor's package-private Matroska VarintReader: reads one EBML varint of 1 to
 * 8 bytes, the length given by the position of the first set bit of the first byte.
 */
public class VarintReader {
    /**
     * Mask i tests the bit that, when it is the first one set, means a length of i + 1 bytes;
     * assembleVarint reuses the same mask to strip that marker bit.
     */
    private static final long[] VARINT_LENGTH_MASKS = {0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L};

    /**
     * Eight bytes is the longest varint; byte 0 must stay untouched between calls while state is
     * 1.
     */
    private final byte[] scratch = new byte[8];
    // 0 begin reading, 1 read contents
    private int state;
    // Byte length of the varint read last
    public int lastLength;

    public void reset() {
        state = 0;
        lastLength = 0;
    }

    /**
     * Returns the value, C.RESULT_END_OF_INPUT at the end of the input (when allowed) or
     * C.RESULT_MAX_LENGTH_EXCEEDED when the varint is longer than maximumAllowedLength.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        if (state == 0) {
            // Only this first-byte read may report end of input; once the length is known, the
            // tail is read without that option, so a short input makes readFully throw.
            if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
                return C.RESULT_END_OF_INPUT;
            }
            int firstByte = scratch[0] & 0xFF;
            lastLength = parseUnsignedVarintLength(firstByte);
            if (lastLength == C.LENGTH_UNSET) {
                // A zero first byte sets none of the mask bits, so no length from 1 to 8 applies.
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }
        if (lastLength > maximumAllowedLength) {
            // The first byte has already been consumed from the input even though no value is
            // returned.
            state = 0;
            return C.RESULT_MAX_LENGTH_EXCEEDED;
        }
        if (lastLength != 1) {
            input.readFully(scratch, 1, lastLength - 1);
        }
        state = 0;
        return assembleVarint(scratch, lastLength, removeLengthMask);
    }

    /**
     * Scans from the high bit down: 0x80 gives 1, 0x1A gives 4 because 0x10 is its top bit, 0x01
     * gives 8, and 0 gives LENGTH_UNSET.
     */
    public static int parseUnsignedVarintLength(int firstByte) {
        for (int i = 0; i < VARINT_LENGTH_MASKS.length; i++) {
            if ((VARINT_LENGTH_MASKS[i] & firstByte) != 0) {
                return i + 1;
            }
        }
        return C.LENGTH_UNSET;
    }

    public static long assembleVarint(byte[] varintBytes, int varintLength, boolean removeLengthMask) {
        long varint = varintBytes[0] & 0xFFL;
        if (removeLengthMask) {
            // Example: bytes 0x41 0x23 with length 2: clearing mask 0x40 leaves 0x01, and shifting
            // in 0x23 gives 0x0123 = 291; without removal the result is 0x4123.
            varint &= ~VARINT_LENGTH_MASKS[varintLength - 1];
        }
        for (int i = 1; i < varintLength; i++) {
            varint = (varint << 8) | (varintBytes[i] & 0xFFL);
        }
        return varint;
    }
}
