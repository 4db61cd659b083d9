/*
 * Reads from a DataReader while letting callers look ahead. Peeked bytes are kept in peekBuffer,
 * and later reads and skips hand them out again before any new upstream read. position is the
 * stream offset of the next byte to be consumed, and peekBufferPosition is how far the peek cursor
 * stands past it, so getPeekPosition returns their sum. Every upstream read goes through
 * readFromUpstream, which applies the interruption and end-of-input rules. growPeekBuffer and
 * discardPeekedBytes keep the buffer's spare room bounded when they resize it.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.util.Util;

import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements ExtractorInput {
    /**
     * Spare room left past the needed bytes whenever peekBuffer grows or shrinks; it is also the
     * initial capacity.
     */
    private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 65536;
    /**
     * Spare room above which growth stops adding more, and above which discardPeekedBytes shrinks
     * the buffer.
     */
    private static final int PEEK_MAX_FREE_SPACE = 524288;
    private static final int SCRATCH_SPACE_SIZE = 4096;
    public final DataReader dataSource;
    public final long length;

    public long position;
    /**
     * Bytes in [0, peekBufferLength) were read ahead of position; peekBufferPosition stays within
     * that range and marks the peek cursor.
     */
    public byte[] peekBuffer;
    public int peekBufferPosition;
    public int peekBufferLength;
    /**
     * Throwaway target for skipped upstream bytes; its 4096 length caps a single skip call and
     * each upstream read inside skipFully.
     */
    public final byte[] scratchSpace;

    static {
        // Registers the module name with MediaLibraryInfo once, when the class loads.
        MediaLibraryInfo.registerModule("media3.extractor");
    }

    public BufferedExtractorInput(DataReader dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        scratchSpace = new byte[SCRATCH_SPACE_SIZE];
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int bytesRead = 0;
        // Peeked bytes are served first, and upstream is read only when none were copied, so one
        // call returns either buffered or fresh bytes, never both.
        if (peekBufferLength != 0) {
            bytesRead = Math.min(peekBufferLength, length);
            System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
            discardPeekedBytes(bytesRead);
        }

        if (bytesRead == 0) {
            bytesRead = readFromUpstream(target, offset, length, 0, true);
        }
        // -1 means end of input with nothing read, so position must not move.
        if (bytesRead != -1) {
            position += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int bytesRead = 0;
        if (peekBufferLength != 0) {
            bytesRead = Math.min(peekBufferLength, length);
            System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
            discardPeekedBytes(bytesRead);
        }
        // bytesRead goes back in as bytesAlreadyRead, so each pass appends after the bytes already
        // in target and returns the running total.
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromUpstream(target, offset, length, bytesRead, allowEndOfInput);
        }
        if (bytesRead != -1) {
            position += bytesRead;
        }
        return bytesRead != -1;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!ensureSpaceForPeek(length, allowEndOfInput)) {
            return false;
        }
        // ensureSpaceForPeek has already moved the cursor past the bytes, so they start length
        // bytes before it: with length 4, a cursor at 6 moves to 10 and bytes 6 to 9 are copied.
        System.arraycopy(
                peekBuffer, peekBufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public int peek(int offset, int length, byte[] target) {
        growPeekBuffer(length);
        int bytesPeeked = peekBufferLength - peekBufferPosition;
        int bytesToCopy;
        // When no bytes lie ahead of the cursor, one upstream read goes straight into the buffer;
        // otherwise only already buffered bytes are returned, possibly fewer than length.
        if (bytesPeeked == 0) {
            bytesToCopy = readFromUpstream(peekBuffer, peekBufferPosition, length, 0, true);
            if (bytesToCopy == -1) {
                return -1;
            }
            peekBufferLength += bytesToCopy;
        } else {
            bytesToCopy = Math.min(length, bytesPeeked);
        }
        System.arraycopy(peekBuffer, peekBufferPosition, target, offset, bytesToCopy);
        peekBufferPosition += bytesToCopy;
        return bytesToCopy;
    }

    @Override
    public int skip(int length) {
        // Peeked bytes are skipped first; only when none exist does it read and discard upstream
        // bytes, so skip(10000) on an empty peek buffer moves at most 4096.
        int bytesSkipped = Math.min(peekBufferLength, length);
        discardPeekedBytes(bytesSkipped);
        if (bytesSkipped == 0) {
            bytesSkipped =
                    readFromUpstream(scratchSpace, 0, Math.min(length, scratchSpace.length), 0, true);
        }
        if (bytesSkipped != -1) {
            position += bytesSkipped;
        }
        return bytesSkipped;
    }

    @Override
    public void skipFully(int length) {
        int bytesSkipped = Math.min(peekBufferLength, length);
        discardPeekedBytes(bytesSkipped);
        while (bytesSkipped < length && bytesSkipped != -1) {
            // The negative offset cancels bytesAlreadyRead, so each upstream read lands at
            // scratchSpace[0] for at most 4096 bytes: for length 10000 with full reads, the passes
            // cover 0-4096, 4096-8192 and 8192-10000.
            int minSkipAmount = Math.min(length, bytesSkipped + scratchSpace.length);
            bytesSkipped =
                    readFromUpstream(scratchSpace, -bytesSkipped, minSkipAmount, bytesSkipped, false);
        }
        if (bytesSkipped != -1) {
            position += bytesSkipped;
        }
    }

    @Override
    public void peekFully(int offset, int length, byte[] target) {
        peekFully(target, offset, length, false);
    }

    @Override
    public void advancePeekPosition(int length) {
        ensureSpaceForPeek(length, false);
    }

    @Override
    public void resetPeekPosition() {
        // Moves the cursor back to position; buffered bytes stay for later peeks and reads.
        peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFully(target, offset, length, /* allowEndOfInput= */ false);
    }

    /**
     * Reads upstream until at least length bytes lie past the cursor, then advances the cursor by
     * length. It returns false, with the cursor unmoved, only when end of input is allowed and
     * arrives before any byte past the cursor exists.
     */
    public boolean ensureSpaceForPeek(int length, boolean allowEndOfInput) {
        growPeekBuffer(length);

        int bytesPeeked = peekBufferLength - peekBufferPosition;
        while (bytesPeeked < length) {
            bytesPeeked = readFromUpstream(peekBuffer, peekBufferPosition, length, bytesPeeked, allowEndOfInput);
            if (bytesPeeked == -1) {
                return false;
            }
            // bytesPeeked counts from the cursor, so the buffered length is rebuilt from it.
            peekBufferLength = peekBufferPosition + bytesPeeked;
        }

        peekBufferPosition += length;
        return true;
    }

    public void growPeekBuffer(int length) {
        int requiredLength = peekBufferPosition + length;

        // New capacity is double the old one, clamped to 64 KiB to 512 KiB beyond the required
        // length: capacity 65536, cursor 60000 and length 10000 need 70000, so doubling's 131072
        // is raised to 135536.
        if (requiredLength > peekBuffer.length) {
            int newPeekCapacity =
                    Util.constrainValue(
                            2 * peekBuffer.length,
                            requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
                            requiredLength + PEEK_MAX_FREE_SPACE);
            peekBuffer = Arrays.copyOf(peekBuffer, newPeekCapacity);
        }
    }

    public int readFromUpstream(
            byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) {
        try {
            // Thread.interrupted clears the flag, so one interrupt surfaces once as
            // InterruptedIOException.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            // Requests only the missing part, written after what target already holds, and returns
            // the new total.
            int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
            if (bytesRead == -1) {
                // -1 is returned only when nothing was read in this request and the caller allows
                // end of input.
                if (bytesAlreadyRead == 0 && allowEndOfInput) {
                    return -1;
                }
                Logger2.unexpectedEndOfInput();
                return 0;
            }
            return bytesAlreadyRead + bytesRead;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including a checked IOException that this method
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    public void discardPeekedBytes(int bytesToDiscard) {
        // Drops the first bytesToDiscard bytes, moves the rest to index 0 and resets the cursor.
        // If more than 512 KiB would sit unused, a smaller array with 64 KiB spare is used
        // instead: 100000 bytes left in a 1000000-byte buffer give a 165536-byte array.
        peekBufferLength -= bytesToDiscard;
        peekBufferPosition = 0;
        byte[] newPeekBuffer = peekBuffer;
        if (peekBufferLength < peekBuffer.length - PEEK_MAX_FREE_SPACE) {
            newPeekBuffer = new byte[peekBufferLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        }
        System.arraycopy(peekBuffer, bytesToDiscard, newPeekBuffer, 0, peekBufferLength);
        peekBuffer = newPeekBuffer;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
