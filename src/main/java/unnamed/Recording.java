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

    /**
     * From the export options: the preset's tempo and bar length (a song plays at 120 bpm, 4/4),
     * and the length from the stop-after timer (bars, or the time rounded up to whole bars) or the
     * song's bar count.
     */
    public Recording(UUID id, Uri location, ExportConfig config, int bitrate, String filename) {
        this(id, location, filename,
                config.preset != null ? Math.max(1, Math.round(config.preset.bpm)) : 120,
                config.preset != null ? Math.max(1, config.preset.beatsPerBar) : 4,
                barsOf(config), bitrate);
    }

    public static int barsOf(ExportConfig config) {
        if (config.preset == null) {
            return config.song != null ? Math.max(1, config.song.totalBars) : 1;
        }
        TimerSettings timer = config.timer;
        if (timer.barsMode) {
            return Math.max(1, timer.stopAfterBars);
        }
        double beats = timer.stopAfterMillis * Math.max(1, config.preset.bpm) / 60000.0;
        return Math.max(1, (int) Math.ceil(beats / Math.max(1, config.preset.beatsPerBar)));
    }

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
