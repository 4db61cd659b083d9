/*
 * Serialises protobuf-style wire data into a fixed byte buffer and pushes that buffer to an
 * OutputStream when it fills. Field writers build a tag as fieldNumber << 3 | wireType, then write
 * the value as a varint, as little-endian fixed bytes, or as a length prefix followed by bytes.
 * The public write* helpers never check bounds themselves, so each overridden writer first calls
 * ensureSpace with the most bytes it can emit, and that call flushes the buffer when too little
 * room is left. The static flag zzpv.c chooses between plain array stores and UnsafeMemory.putByte
 * for varints.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpm;
import com.google.android.gms.internal.consent_sdk.zzps;
import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.consent_sdk.zzrq;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedStreamWriter extends zzpv {
    public final OutputStream out;
    public final byte[] buffer;
    public final int limit;
    public int position;

    public BufferedStreamWriter(OutputStream outputStream, int bufferSize) {
        // A negative size is rejected. A size below 20 is raised to 20 so that the largest
        // reservation any writer asks for (20 bytes) always fits once a flush has emptied the
        // buffer.
        if (bufferSize >= 0) {
            if (bufferSize < 20) {
                bufferSize = 20;
            }
            this.buffer = new byte[bufferSize];
            this.limit = bufferSize;
            if (outputStream != null) {
                this.out = outputStream;
            } else {
                AppContext.throwParameterIsNull("out");
                throw null;
            }
        } else {
            Logger2.throwIllegalArgument("bufferSize must be >= 0");
            throw null;
        }
    }

    /**
     * Hands the bytes in [0, position) to the stream and rewinds. It does not call flush on the
     * underlying stream.
     */
    public final void flushBuffer() throws IOException {
        this.out.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    public final void ensureSpace(int size) throws IOException {
        if (this.limit - this.position < size) {
            flushBuffer();
        }
    }

    /**
     * Writes the value least significant byte first, so 0x01020304 becomes 04 03 02 01. The caller
     * must already have made room for 4 bytes.
     */
    public final void writeFixed32(int value) {
        int pos = this.position;
        byte[] buf = this.buffer;
        buf[pos] = (byte) (value & 0xFF);
        buf[pos + 1] = (byte) ((value >> 8) & 0xFF);
        buf[pos + 2] = (byte) ((value >> 16) & 0xFF);
        buf[pos + 3] = (byte) ((value >> 24) & 0xFF);
        this.position = pos + 4;
    }

    /**
     * Writes eight bytes, least significant first, with no bounds check of its own.
     */
    public final void writeFixed64(long value) {
        int pos = this.position;
        byte[] buf = this.buffer;
        buf[pos] = (byte) ((int) value);
        buf[pos + 1] = (byte) ((int) (value >> 8));
        buf[pos + 2] = (byte) ((int) (value >> 16));
        buf[pos + 3] = (byte) ((int) (value >> 24));
        buf[pos + 4] = (byte) ((int) (value >> 32));
        buf[pos + 5] = (byte) ((int) (value >> 40));
        buf[pos + 6] = (byte) ((int) (value >> 48));
        buf[pos + 7] = (byte) ((int) (value >> 56));
        this.position = pos + 8;
    }

    /**
     * Emits 7 bits per byte, low bits first, and sets the high bit on every byte except the last.
     * For example, 300 becomes 0xAC 0x02. The shift is unsigned, so a negative int always takes 5
     * bytes.
     */
    public final void writeVarint32(int value) {
        if (!zzpv.c) {
            while ((value & -128) != 0) {
                byte[] buf = this.buffer;
                int pos = this.position;
                this.position = pos + 1;
                buf[pos] = (byte) (value | 128);
                value >>>= 7;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        while (true) {
            int pos = this.position;
            if ((value & -128) != 0) {
                this.position = pos + 1;
                UnsafeMemory.putByte(this.buffer, pos, (byte) (value | 128));
                value >>>= 7;
            } else {
                this.position = pos + 1;
                UnsafeMemory.putByte(this.buffer, pos, (byte) value);
                return;
            }
        }
    }

    /**
     * Works like writeVarint32 for 64 bits, so a negative value takes 10 bytes. Only the low 7
     * bits are kept before the continuation bit is set.
     */
    public final void writeVarint64(long value) {
        if (!zzpv.c) {
            while ((value & -128L) != 0) {
                byte[] buf = this.buffer;
                int pos = this.position;
                this.position = pos + 1;
                buf[pos] = (byte) ((value & 127) | 128);
                value >>>= 7;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        while (true) {
            int pos = this.position;
            if ((value & -128L) != 0) {
                this.position = pos + 1;
                UnsafeMemory.putByte(this.buffer, pos, (byte) ((value & 127) | 128));
                value >>>= 7;
            } else {
                this.position = pos + 1;
                UnsafeMemory.putByte(this.buffer, pos, (byte) value);
                return;
            }
        }
    }

    /**
     * Copies value[0, length) into the stream. When the bytes do not fit, it fills the rest of the
     * buffer and flushes. What remains is buffered if it fits in a whole buffer and is otherwise
     * written straight to the stream. For example, with limit 20, position 15 and length 30: 5
     * bytes are copied, the 20 buffered bytes are flushed, and the remaining 25 are written
     * directly.
     */
    public final void writeRawBytes(int length, byte[] value) throws IOException {
        int remaining = this.limit - this.position;
        byte[] buf = this.buffer;
        if (remaining >= length) {
            System.arraycopy(value, 0, buf, this.position, length);
            this.position += length;
        } else {
            System.arraycopy(value, 0, buf, this.position, remaining);
            this.position = this.limit;
            flushBuffer();
            int rest = length - remaining;
            if (rest <= this.limit) {
                System.arraycopy(value, remaining, this.buffer, 0, rest);
                this.position = rest;
            } else {
                this.out.write(value, remaining, rest);
            }
        }
    }

    @Override
    public final void a(int length, byte[] bytes) throws IOException {
        writeRawBytes(length, bytes);
    }

    @Override
    public final void f(byte value) throws IOException {
        if (this.position == this.limit) {
            flushBuffer();
        }
        byte[] buf = this.buffer;
        int pos = this.position;
        buf[pos] = value;
        this.position = pos + 1;
    }

    @Override
    public final void g(int fieldNumber, boolean value) throws IOException {
        ensureSpace(11);
        writeVarint32((fieldNumber << 3) | 0);
        byte[] buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public final void h(int length, byte[] bytes) throws IOException {
        x(length);
        writeRawBytes(length, bytes);
    }

    @Override
    public final void i(int fieldNumber, zzpm message) throws IOException {
        x((fieldNumber << 3) | 2);
        j(message);
    }

    @Override
    public final void j(zzpm message) throws IOException {
        x(message.d());
        message.h(this);
    }

    @Override
    public final void k(int fieldNumber, int value) throws IOException {
        ensureSpace(14);
        writeVarint32((fieldNumber << 3) | 5);
        writeFixed32(value);
    }

    @Override
    public final void l(int value) throws IOException {
        ensureSpace(4);
        writeFixed32(value);
    }

    @Override
    public final void m(int fieldNumber, long value) throws IOException {
        ensureSpace(18);
        writeVarint32((fieldNumber << 3) | 1);
        writeFixed64(value);
    }

    @Override
    public final void n(long value) throws IOException {
        ensureSpace(8);
        writeFixed64(value);
    }

    @Override
    public final void o(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        writeVarint32((fieldNumber << 3) | 0);
        if (value >= 0) {
            writeVarint32(value);
        } else {
            writeVarint64(value);
        }
    }

    @Override
    public final void p(int value) throws IOException {
        if (value >= 0) {
            x(value);
        } else {
            z(value);
        }
    }

    @Override
    public final void q(zzrq message) throws IOException {
        x(message.zzn());
        message.a(this);
    }

    @Override
    public final void r(int tag, zzrq value) throws IOException {
        x(11);
        w(2, tag);
        x(26);
        q(value);
        x(12);
    }

    @Override
    public final void s(int tag, zzpm value) throws IOException {
        x(11);
        w(2, tag);
        i(3, value);
        x(12);
    }

    @Override
    public final void t(int fieldNumber, String value) throws IOException {
        x((fieldNumber << 3) | 2);
        u(value);
    }

    @Override
    public final void u(String value) throws IOException {
        try {
            // Three bytes per UTF-16 char is the largest UTF-8 size a string of this length can
            // need, so maxSize bounds the whole prefixed string.
            int maxLength = value.length() * 3;
            int maxLengthSize = zzpv.c(maxLength);
            int maxSize = maxLengthSize + maxLength;
            int limit = this.limit;

            // Text that could exceed the whole buffer is encoded into a temporary array and
            // written through writeRawBytes, which can spill past the buffer.
            if (maxSize > limit) {
                byte[] buffer = new byte[maxLength];
                int encodedLength = Utf8Codec.encode(value, buffer, 0, maxLength);
                x(encodedLength);
                writeRawBytes(encodedLength, buffer);
                return;
            }

            // From here on the worst case fits in one buffer, so a single flush is enough to make
            // room.
            if (maxSize > limit - this.position) {
                flushBuffer();
            }

            int valueLength = value.length();
            int stringLengthSize = zzpv.c(valueLength);
            int start = this.position;

            try {
                // This path reserves stringLengthSize bytes, encodes straight into the buffer,
                // then steps back to fill the prefix with the real byte count. The other path
                // counts the exact byte length first, then writes the prefix and the text.
                if (stringLengthSize == maxLengthSize) {
                    // The length prefix has a known size: encode in place, then write the length before it
                    this.position = start + stringLengthSize;
                    int end = Utf8Codec.encode(value, this.buffer, this.position, limit - this.position);
                    this.position = start;
                    writeVarint32(end - start - stringLengthSize);
                    this.position = end;
                } else {
                    int encodedLength = Utf8Codec.encodedLength(value);
                    writeVarint32(encodedLength);
                    byte[] buffer = this.buffer;
                    int pos = this.position;
                    this.position = Utf8Codec.encode(value, buffer, pos, encodedLength);
                }
            } catch (SurrogateEncodingException exception) {
                this.position = start;
                throw exception;
            } catch (ArrayIndexOutOfBoundsException exception) {
                // An overrun of the buffer during encoding is rethrown as zzps.
                throw new zzps(exception);
            }
        } catch (SurrogateEncodingException exception) {
            e(value, exception);
        }
    }

    @Override
    public final void v(int fieldNumber, int wireType) throws IOException {
        x((fieldNumber << 3) | wireType);
    }

    @Override
    public final void w(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        writeVarint32((fieldNumber << 3) | 0);
        writeVarint32(value);
    }

    @Override
    public final void x(int value) throws IOException {
        ensureSpace(5);
        writeVarint32(value);
    }

    @Override
    public final void y(int fieldNumber, long value) throws IOException {
        ensureSpace(20);
        writeVarint32((fieldNumber << 3) | 0);
        writeVarint64(value);
    }

    @Override
    public final void z(long value) throws IOException {
        ensureSpace(10);
        writeVarint64(value);
    }
}
