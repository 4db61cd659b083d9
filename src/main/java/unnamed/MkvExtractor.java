/*
 * Keeps the shared state of one Matroska parse: track entries by number, segment and timing
 * values, seek and cue data being collected, and the fields of the block being read. The helpers
 * check element nesting, top up the scratch buffer, scale timecodes to microseconds and hand
 * sample bytes and then sample metadata to a track's output. timecodeScale must be read before any
 * timecode is scaled. A sample's bytes go to sampleData before commitSample reports its metadata,
 * because the offset refers to data already written.
 */
package unnamed;

import android.util.SparseArray;
import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/**
 * Short copy of media3-extractor's MatroskaExtractor state (its fields are private there): what the
 * element parser in MultiRoleAdapter reads and writes, with the helpers it calls.
 */
public class MkvExtractor {
    public final VarintReader varintReader = new VarintReader();
    // MkvTrack by track number
    public final SparseArray tracks = new SparseArray();
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();

    /**
     * -1 and C.TIME_UNSET mark values that have not been read from the stream yet.
     */
    public long segmentContentPosition = -1;
    public long timecodeScale = C.TIME_UNSET;
    public long durationTimecode = C.TIME_UNSET;

    public MkvTrack currentTrack;

    public int seekEntryId = -1;
    public long seekEntryPosition = -1;

    // Cues: null outside a Cues element
    public boolean seenCueClusterPosition;
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;

    public long clusterTimecodeUs = C.TIME_UNSET;

    // Block reading state: 0 track number, 1 header, 2 samples
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long discardPaddingNs;

    /**
     * Throws a malformed-container error when a track-level element turns up while no track entry
     * is being filled.
     */
    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    /**
     * The cue arrays are only non-null inside a Cues element, so either one being null means the
     * element is out of place.
     */
    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    /** Makes sure scratch holds at least requiredLength bytes of the input. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        // Bytes already in scratch count toward the length. With a limit of 2 and requiredLength
        // 4, only 2 more bytes are read, appended at the current limit.
        if (scratch.limit() >= requiredLength) {
            return;
        }
        // Grows to the larger of twice the capacity and the request, so a capacity of 4 asked for
        // 6 becomes 8, which keeps repeated small growths rare.
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        // Multiplies by timecodeScale (nanoseconds per tick) and divides by 1000 without
        // overflowing. Timecode 1500 with scale 1,000,000 gives 1,500,000 µs.
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    /**
     * Writes one sample of size bytes to the track's output, after the track's stripped header
     * bytes, and returns the bytes written. Short copy: no encryption signal bytes, NAL length
     * rewriting or subtitle handling.
     */
    public int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup) throws IOException {
        int written = 0;
        // Stripped header bytes are written first and counted in the return value. With 3 stripped
        // bytes and size 100, the method returns 103.
        if (track.sampleStrippedBytes != null) {
            byte[] stripped = track.sampleStrippedBytes;
            track.output.sampleData(new ParsableByteArray(stripped), stripped.length);
            written += stripped.length;
        }
        int remaining = size;
        // sampleData may take fewer bytes than asked, so this loops until size bytes are consumed.
        // End of input is not allowed here, and a size of 0 writes only the stripped bytes.
        while (remaining > 0) {
            int read = track.output.sampleData(input, remaining, false);
            remaining -= read;
            written += read;
        }
        return written;
    }

    public void commitSample(MkvTrack track, long timeUs, int flags, int size, int offset) {
        // Passes the track's cryptoData along, so encrypted tracks need it set before their first
        // sample is committed.
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
