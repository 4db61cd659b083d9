/*
 * Reads image-header bytes from a stream: unsigned shorts, single bytes, runs of bytes, and skips.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads bytes of an image header from a stream.
 */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(int byteCount, byte[] buffer) throws IOException;

    long skip(long n) throws IOException;
}
