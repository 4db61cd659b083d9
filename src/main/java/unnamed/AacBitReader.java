/*
 * A thin wrapper that forwards every call to one media3 ParsableNalUnitBitArray built over data
 * from offset up to limit. All reads advance that one shared position, so calls must follow the
 * bitstream's field order.
 */
package unnamed;

import androidx.media3.container.ParsableNalUnitBitArray;

/**
 * Bit reader over an unescaped NAL unit, as the SPS parsers read it (media3's
 * ParsableNalUnitBitArray, which skips emulation prevention bytes).
 */
public final class AacBitReader {
    public final ParsableNalUnitBitArray bits;

    public AacBitReader(byte[] data, int offset, int limit) {
        this.bits = new ParsableNalUnitBitArray(data, offset, limit);
    }

    public final boolean readBit() {
        return bits.readBit();
    }

    public final int readBits(int count) {
        return bits.readBits(count);
    }

    public final void skipBit() {
        bits.skipBit();
    }

    public final void skipBits(int count) {
        bits.skipBits(count);
    }

    /**
     * Exp-Golomb code: count the leading zeros, then read that many bits; e.g. 00111 gives 3 + 3 =
     * 6, which the signed form maps to -3.
     */
    public final int readUnsignedExpGolomb() {
        return bits.readUnsignedExpGolombCodedInt();
    }

    public final int readSignedExpGolomb() {
        return bits.readSignedExpGolombCodedInt();
    }
}
