/*
 * A read cursor over a byte array, where pos and size move together. Both methods throw before
 * moving when too few bytes remain.
 */
package unnamed;

/**
 * The bytes a ZipSource holds and has not read yet; size is how many remain.
 */
public final class Buffer2 {
    public final byte[] data;
    public int pos;
    public long size;

    public Buffer2(byte[] data) {
        this.data = data;
        this.size = data.length;
    }

    public int readByte() {
        if (size < 1) {
            throw new IllegalStateException("bad zip: unexpected end of data");
        }
        size--;
        // The mask gives an unsigned value in 0..255; for example, byte −1 reads as 255.
        return data[pos++] & 0xff;
    }

    public void skip(long count) {
        // The check comes before any change, so a failed skip leaves pos and size as they were.
        if (count > size) {
            throw new IllegalStateException("bad zip: unexpected end of data");
        }
        pos += (int) count;
        size -= count;
    }
}
