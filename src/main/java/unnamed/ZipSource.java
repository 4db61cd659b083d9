/*
 * Reads little-endian values from an in-memory Buffer2 built over the given bytes. Wider reads are
 * built from narrower ones, low part first.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Little-endian reads over a zip file's bytes (the calls okio's zip reader makes on its source).
 * The whole input sits in buffer, so require only checks that enough is left.
 */
public final class ZipSource {
    public final Buffer2 buffer;

    public ZipSource(byte[] data) {
        this.buffer = new Buffer2(data);
    }

    public void require(long count) {
        if (buffer.size < count) {
            throw new IllegalStateException("bad zip: unexpected end of data");
        }
    }

    public int readByte() {
        return buffer.readByte();
    }

    public short readShortLe() {
        int low = buffer.readByte();
        // Low byte first: the bytes 0x34, 0x12 give 0x1234.
        return (short) (low | (buffer.readByte() << 8));
    }

    public int readIntLe() {
        // Each half is masked to 16 bits so a negative short cannot spread sign bits into the high
        // half.
        int low = readShortLe() & 0xffff;
        return low | ((readShortLe() & 0xffff) << 16);
    }

    public long readLongLe() {
        // Masking the low int with 0xffffffffL keeps it unsigned before the high int is shifted
        // in.
        long low = readIntLe() & 0xffffffffL;
        return low | ((readIntLe() & 0xffffffffL) << 32);
    }

    public void skip(long count) {
        buffer.skip(count);
    }

    public String readUtf8(long count) {
        // The length is checked before decoding, so a short buffer fails with the bad zip message.
        // The text is decoded from buffer.pos, and then those bytes are skipped.
        require(count);
        String text = new String(buffer.data, buffer.pos, (int) count, StandardCharsets.UTF_8);
        buffer.skip(count);
        return text;
    }
}
