package unnamed;

import android.media.metrics.LogSessionId;

/**
 * Holds the platform log session id of a player (API 31+); DEFAULT carries "no session".
 */
public final class SessionIdWrapper {
    public static final SessionIdWrapper DEFAULT = new SessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId logSessionId;

    public SessionIdWrapper(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
