/*
 * Pairs one AudioTrack with a single reusable AudioTimestamp and three long fields that start at
 * zero.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class TimestampTracker {
    public final AudioTimestamp timestamp = new AudioTimestamp();
    public long baseFrames;
    public long lastFrames;
    public long lastNanos;
    public final AudioTrack track;

    public TimestampTracker(AudioTrack audioTrack) {
        this.track = audioTrack;
    }
}
