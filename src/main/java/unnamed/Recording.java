package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * One queued audio export: where the m4a goes (location, also the queue key), the click track
 * to render and the AAC bitrate.
 */
public final class Recording {
    public final UUID id;
    public final Uri location;
    public final String filename;
    public final int bpm;
    public final int beatsPerBar;
    public final int bars;
    public final int bitrate;

    public Recording(UUID id, Uri location, String filename, int bpm, int beatsPerBar, int bars, int bitrate) {
        this.id = id;
        this.location = location;
        this.filename = filename;
        this.bpm = bpm;
        this.beatsPerBar = beatsPerBar;
        this.bars = bars;
        this.bitrate = bitrate;
    }
}
