/*
 * Collects bytes into a growable byte array, but only while the recording flag is set. start turns
 * recording on only when its argument equals the stored frameCount, and it sets the write position
 * to 3. appendBytes then copies slices in at that position, and finish trims the tail and marks
 * the buffer ended. addOffset advances frameCount and can turn recording on by itself, while reset
 * clears both flags.
 */
package unnamed;

import java.util.Arrays;

public final class AudioBuffer2 {

    public Object buffer;
    public boolean recording;
    public boolean ended;
    public int frameCount;
    public int length;

    public AudioBuffer2(int frameCount) {
        byte[] bytes = new byte[131];
        bytes[2] = 1;
        this.buffer = bytes;
        this.frameCount = frameCount;
    }

    public void appendBytes(int startOffset, int endOffset, byte[] bufferValue) {
        if (!recording) {
            return;
        }

        int bytesToAppend = endOffset - startOffset;

        byte[] currentBuffer = (byte[]) buffer;

        int requiredCapacity = length + bytesToAppend;
        // Growth allocates twice the required size. For example, with length 3 and 200 new bytes,
        // 203 bytes are needed, so the 131-byte array is copied into one of 406.
        if (currentBuffer.length < requiredCapacity) {
            currentBuffer = Arrays.copyOf(currentBuffer, requiredCapacity * 2);
            buffer = currentBuffer;
        }

        System.arraycopy(bufferValue, startOffset, currentBuffer, length, bytesToAppend);
        length += bytesToAppend;
    }

    public boolean finish(int trimLength) {
        if (!recording) {
            return false;
        }
        boolean recording;
        // When not recording, finish returns false and changes nothing; otherwise length shrinks
        // by trimLength and the buffer is marked ended.
        length -= trimLength;
        recording = false;
        this.recording = recording;
        ended = true;
        return true;
    }

    public void addOffset(int i) {
        // This is a non-short-circuit OR, so a positive offset turns recording on, and a zero or
        // negative offset leaves the flag as it was.
        recording = (i > 0) | recording;
        frameCount += i;
    }

    public void reset() {
        recording = false;
        ended = false;
    }

    public void start(int frameCount) {
        Checks.checkState(!recording);
        // Recording begins only when the given frameCount matches the stored one; on a mismatch
        // recording stays false and length is left unchanged.
        recording = frameCount == this.frameCount;
        if (recording) {
            length = 3;
            ended = false;
        }
    }

    public AudioBuffer2(PlaybackInfo buffer) {
        this.buffer = buffer;
    }
}
