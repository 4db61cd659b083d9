/*
 * The contract between an extractor and a page-based seeker; read may pass on an IOException from
 * the input.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.IOException;

/**
 * Seeks in a stream of pages: read() returns the position to read from next (or -1 when done),
 * createSeekMap() the map for the stream, startSeek() starts a seek to the given granule.
 */
public interface StreamSeeker {
    long read(ExtractorInput input) throws IOException;

    SeekMap createSeekMap();

    void startSeek(long targetGranule);
}
