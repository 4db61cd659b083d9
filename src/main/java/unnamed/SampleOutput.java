/*
 * Sample bytes arrive by two paths: appendSampleData copies from a buffer already read, while
 * readSampleData and readFromInput pull from a DataReader and may throw IOException. commitSample
 * then carries the sample's time, flags, size, offset and optional encryption data.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

/**
 * Receives the samples of one track from an extractor: its format, the sample bytes (from a
 * buffer or straight from the input), metadata, and the end of each sample.
 */
public interface SampleOutput {
    void format(SpliceDescriptor format);

    void appendSampleData(ParsableByteArray buffer, int size, int wastage);

    void commitSample(long timeUs, int flags, int size, int offset, SampleExtras cryptoData);

    int readSampleData(DataReader input, int size, boolean allowEndOfInput) throws IOException;

    void appendMetadata(int length, ParsableByteArray buffer);

    int readFromInput(DataReader input, int length, boolean allowEndOfInput) throws IOException;
}
