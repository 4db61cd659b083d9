/*
 * Sizes and writes a box for kinds 2, 6 and 8, while every other kind defers to FullBox. getSize
 * adds the value from readUInt32 to the bytes this class writes after the header, plus an 8-byte
 * header, or a 16-byte header when the total gets too large. writeTo emits the header and a zero
 * version and flags field. For kinds 2 and 8 it also writes an entry count, and then it writes the
 * children.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class OffsetBox extends FullBox {
    public final int kind;

    public OffsetBox(String type, int kind) {
        super(type);
        this.kind = kind;
    }

    // A 16-byte header is needed once the size no longer fits in 32 bits.
    @Override
    public long getSize() {
        int headerSize;
        switch (this.kind) {
            case 2:
                long contentSize = readUInt32();
                long size = contentSize + 8;
                // The comparison adds 16 so that the total with the larger header is what gets
                // tested. For example, a readUInt32 of 100 gives a size of 108, and since 116 is
                // below 2^32, 8 is added for 116.
                if (contentSize + 16 >= 4294967296L) {
                    headerSize = 16;
                } else {
                    headerSize = 8;
                }
                return size + headerSize;
            case 6:
                // The 4 extra bytes are the version and flags that writeTo emits for this kind.
                // For example, 100 gives 104, and with an 8-byte header the result is 112.
                long paddedSize = readUInt32() + 4;
                if (paddedSize >= 4294967296L) {
                    headerSize = 16;
                } else {
                    headerSize = 8;
                }
                return paddedSize + headerSize;
            case 8:
                long listSize = readUInt32();
                long listTotal = listSize + 8;
                if (listSize + 16 >= 4294967296L) {
                    headerSize = 16;
                } else {
                    headerSize = 8;
                }
                return listTotal + headerSize;
            default:
                return super.getSize();
        }
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        switch (this.kind) {
            case 2:
                writableByteChannel.write(header());
                ByteBuffer countBuffer = ByteBuffer.allocate(8);
                ByteWriter.writeVersion(countBuffer, 0);
                ByteWriter.writeFlags(countBuffer, 0);
                // The entry count fills the rest of the 8-byte buffer after version and flags, and
                // it matches the +8 that getSize adds for this kind.
                countBuffer.putInt((int) (long) this.entries.size());
                // rewind sets the position back to 0, so the channel writes all 8 bytes just put.
                writableByteChannel.write((ByteBuffer) countBuffer.rewind());
                writeChildren(writableByteChannel);
                return;
            case 6:
                writableByteChannel.write(header());
                ByteBuffer flagsBuffer = ByteBuffer.allocate(4);
                ByteWriter.writeVersion(flagsBuffer, 0);
                ByteWriter.writeFlags(flagsBuffer, 0);
                writableByteChannel.write((ByteBuffer) flagsBuffer.rewind());
                writeChildren(writableByteChannel);
                return;
            case 8:
                writableByteChannel.write(header());
                ByteBuffer entryBuffer = ByteBuffer.allocate(8);
                ByteWriter.writeVersion(entryBuffer, 0);
                ByteWriter.writeFlags(entryBuffer, 0);
                entryBuffer.putInt((int) (long) this.entries.size());
                writableByteChannel.write((ByteBuffer) entryBuffer.rewind());
                writeChildren(writableByteChannel);
                return;
            default:
                super.writeTo(writableByteChannel);
                return;
        }
    }
}
