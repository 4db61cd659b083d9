package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

public abstract class AudioTrackUtil {
    public static void applyLogSessionId(AudioTrack track, AudioSessionKey key) {
        LogSessionHolder holder = key.holder;
        // Throws NullPointerException here if the key has no holder.
        holder.getClass();
        LogSessionId sessionId = holder.sessionId;
        // The track is left untouched when the id equals LogSessionIds.none().
        if (!sessionId.equals(LogSessionIds.none())) {
            track.setLogSessionId(sessionId);
        }

    }
}
