/*
 * Adds methods to DataReader that read, peek or skip a given number of bytes, report the position,
 * peek position and length, and advance or reset the peek position. The four-argument readFully
 * and peekFully take an allowEnd flag and return a boolean.
 */
package unnamed;

import androidx.media3.common.DataReader;

public interface ExtractorInput extends DataReader {
    void peekFully(int offset, int length, byte[] buffer);

    boolean readFully(byte[] buffer, int offset, int length, boolean allowEnd);

    int peek(int offset, int length, byte[] buffer);

    boolean peekFully(byte[] buffer, int offset, int length, boolean allowEnd);

    long getPeekPosition();

    void advancePeekPosition(int length);

    long getPosition();

    int skip(int length);

    long getLength();

    void resetPeekPosition();

    void skipFully(int length);

    void readFully(byte[] buffer, int offset, int length);
}
