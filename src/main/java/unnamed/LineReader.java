/*
 * Reads lines of ASCII text from a file stream through an 8192-byte buffer, splitting on line feed
 * and dropping a carriage return directly before it. readLine and close both lock on the stream,
 * so a close cannot interleave with a read. After close the buffer is null and later reads fail
 * with IOException. Reaching the end of the stream throws EOFException rather than returning null.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int end;
    public final FileInputStream file;

    public LineReader(FileInputStream stream, Charset charset) {
        // A null charset throws NullPointerException. Any charset other than Charsets.ASCII is
        // reported through ErrorReporter2.fail, and the constructor then throws as well.
        if (charset == null) {
            throw null;
        }
        if (charset.equals(Charsets.ASCII)) {
            this.file = stream;
            this.charset = charset;
            this.buffer = new byte[8192];
            return;
        }
        ErrorReporter2.fail("Unsupported encoding");
        throw null;
    }

    public final String readLine() throws IOException {
        synchronized (this.file) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // position and end bound the unread bytes. When they meet, the buffer is refilled from
            // index 0.
            if (this.position >= this.end) {
                int read2 = this.file.read(this.buffer, 0, this.buffer.length);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.end = read2;
            }
            // Fast path for a line that lies entirely within the buffer. Example: the bytes
            // "ab\r\ncd\n" yield "ab" and move position to 4, then yield "cd" and move position to
            // 7.
            for (int i = this.position; i != this.end; ++i) {
                if (this.buffer[i] == 10) {
                    int start = this.position;
                    int lineEnd = i;
                    // drop a carriage return before the line feed
                    if (i != start) {
                        int length = i - 1;
                        if (this.buffer[length] == 13) {
                            lineEnd = length;
                        }
                    }
                    String str = new String(this.buffer, start, lineEnd - start, this.charset.name());
                    this.position = i + 1;
                    return str;
                }
            }
            // Slow path, taken when no line feed remains in the buffer. The leftover bytes go into
            // a LineBuffer sized with 80 bytes of headroom, and the buffer is refilled until a
            // line feed appears.
            LineBuffer lineBuffer = new LineBuffer(this, this.end - this.position + 80);
            while (true) {
                lineBuffer.write(this.buffer, this.position, this.end - this.position);
                // Marks the buffer as empty before reading. If the read throws, the next call
                // refills the buffer instead of returning bytes already copied into lineBuffer.
                this.end = -1;
                FileInputStream inputStream = this.file;
                byte[] bytes = this.buffer;
                int read = inputStream.read(bytes, 0, bytes.length);
                // An unterminated final line is not returned; the bytes gathered for it are
                // discarded along with this exception.
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.end = read;
                for (int i2 = this.position; i2 != this.end; ++i2) {
                    if (this.buffer[i2] == 10) {
                        int start = this.position;
                        if (i2 != start) {
                            lineBuffer.write(this.buffer, start, i2 - start);
                        }
                        this.position = i2 + 1;
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.file) {
            // Second and later calls do nothing because the buffer is already null.
            if (this.buffer != null) {
                this.buffer = null;
                this.file.close();
            }
        }
    }
}
