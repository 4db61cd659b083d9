/*
 * Extractors call track once per track id and type, then endTracks; seekMap hands over the seeking
 * data.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * Receives what an extractor finds: one sample output per track, the end of the track list and
 * the seek map.
 */
public interface OutputSink {
    SampleOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
