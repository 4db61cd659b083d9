/*
 * Copies the log session id held by an AudioSessionKey onto an AudioTrack.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

public abstract class AudioTrackUtil {
    public static void applyLogSessionId(AudioTrack track, AudioSessionKey key) {
        SessionIdWrapper holder = key.sessionId;
        // getClass() throws NullPointerException before the id is read when the key holds no
        // wrapper.
        holder.getClass();
        LogSessionId sessionId = holder.logSessionId;
        // The track is left untouched when the id equals LOG_SESSION_ID_NONE.
        if (!sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            track.setLogSessionId(sessionId);
        }

    }
}
