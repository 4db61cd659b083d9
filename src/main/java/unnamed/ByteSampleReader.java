/*
 * Sample sink that throws away everything it receives. Parsed buffers are skipped past, and input
 * reads land in a fixed 4096-byte scratch array that each read overwrites. Format and commit calls
 * are ignored.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

public final class ByteSampleReader implements SampleOutput {

    public final byte[] buffer;

    public ByteSampleReader() {
        buffer = new byte[4096];
    }

    @Override
    public void format(SpliceDescriptor spliceDescriptor) {

    }

    @Override
    public void appendSampleData(ParsableByteArray buffer, int size, int wastage) {
        buffer.skipBytes(size);
    }

    @Override
    public void commitSample(long fallback, int trackTickCount, int regionSize, int keyframe, SampleExtras quickClip){

    }

    @Override
    public int readSampleData(DataReader extractorInput, int size, boolean allowEndOfInput) throws IOException {
        return readFromInput(extractorInput, size, allowEndOfInput);
    }

    @Override
    public void appendMetadata(int length, ParsableByteArray buffer) {
        buffer.skipBytes(length);
    }


    @Override
    public int readFromInput(DataReader input, int length, boolean allowEndOfInput) throws IOException {
        // Reads at most the buffer size per call, so a request for 10000 bytes returns no more
        // than 4096 and the caller has to loop.
        int bytesRead = input.read(buffer, 0, Math.min(buffer.length, length));
        // At end of input this returns -1 only when allowed; otherwise it calls
        // Logger2.onUnexpectedEndOfInput and reports 0 bytes read.
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            Logger2.onUnexpectedEndOfInput();
            return 0;
        }
        return bytesRead;
    }

}
