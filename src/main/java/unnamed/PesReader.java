/*
 * Holds per-reader timestamp state and a scratch PacketBuffer, plus static helpers that read a
 * big-endian int and extract a 33-bit timestamp from a 9-byte header.
 */
package unnamed;

public final class PesReader {
    public final int kind;
    public long lastTimestamp;
    public final PacketBuffer scratch;
    public boolean payloadWritten;

    public long firstTimestamp;

    public boolean headerSeen;

    public final TimeOffsetAdjuster timestampAdjuster;

    public long pendingTimestamp;
    public boolean released;

    /**
     * Both branches set the same state: the three timestamps start at the sentinel
     * -9223372036854775807 (Long.MIN_VALUE + 1), which also marks a failed parse below, and the
     * adjuster is built with 0.
     */
    public PesReader(int value) {
        this.kind = value;
        switch (value) {
            default:
                this.timestampAdjuster = new TimeOffsetAdjuster(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.pendingTimestamp = -9223372036854775807L;
                this.scratch = new PacketBuffer();
                return;
            case 1:
                this.timestampAdjuster = new TimeOffsetAdjuster(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.pendingTimestamp = -9223372036854775807L;
                this.scratch = new PacketBuffer();
        }
    }


    /**
     * For every kind, the scratch buffer is pointed at i94.f for its full length, payloadWritten
     * is set and the input's peek position is reset.
     */
    public final void finishRead(StreamInput input) {
        switch (this.kind) {
            case 0:

                byte[] bArr = i94.f;
                this.scratch.reset(bArr.length, bArr);
                this.payloadWritten = true;
                input.resetPeekPosition();
                return;
            default:

                byte[] bArr2 = i94.f;
                this.scratch.reset(bArr2.length, bArr2);
                this.payloadWritten = true;
                input.resetPeekPosition();
        }
    }

    public static int readBigEndianInt(int i, byte[] bArr) {
        // Masking with 255 stops sign extension. Example: bytes 0x12, 0x34, 0x56, 0x78 starting at
        // i give 0x12345678, while an unmasked 0x80 would become 0xFFFFFF80. Four bytes from i
        // must exist.
        return (bArr[i + 3] & 255) | (bArr[i + 1] & 255) << 16 | (bArr[i] & 255) << 24 | (bArr[i + 2] & 255) << 8;
    }

    public static long parseTimestampHeader(PacketBuffer buffer) {
        int position = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        buffer.readBytes(0, 9, bArr);
        // The read position is restored, so parsing only peeks and never consumes the header.
        buffer.setPosition(position);
        // Fixed marker bits are checked, and any mismatch returns the sentinel rather than a wrong
        // value.
        if ((bArr[0] & 196) != 68 || (bArr[2] & 4) != 4 || (bArr[4] & 4) != 4 || (bArr[5] & 1) != 1 || (bArr[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        long j = (bArr[0] & 56) >> 3;
        // Assembles 3 + 2 + 8 + 5 + 2 + 8 + 5 = 33 bits. Only the top three need long arithmetic,
        // since every other term stays below bit 30 of an int.
        return (j << 30) | ((bArr[0] & 3) << 28) | ((bArr[1] & 255) << 20) | (((bArr[2] & 248) >> 3) << 15) | ((bArr[2] & 3) << 13) | ((bArr[3] & 255) << 5) | ((bArr[4] & 248) >> 3);
    }

}
