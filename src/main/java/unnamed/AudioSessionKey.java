/*
 * Builds a key from a tag string, a session id wrapper and a lock object. Each constructor creates
 * a new lock, and equals and hashCode include the lock, so two separate instances never compare
 * equal and an instance only matches itself.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Objects;

public final class AudioSessionKey {
    public final Object lock;
    public final String tag;
    public final SessionIdWrapper sessionId;

    static {
        // Picks a constructor that suits the running API level, because the no-argument
        // constructor asserts a level below 31.
        if(Util.SDK_INT < 31) {
            new AudioSessionKey();
        }
        else {
            new AudioSessionKey(SessionIdWrapper.DEFAULT, "");
        }
    }

    public AudioSessionKey() {
        // Throws IllegalStateException on API 31 or higher, where a key must carry a session id.
        Assertions.checkState(Util.SDK_INT < 31);
        this.tag = "";
        this.sessionId = null;
        this.lock = new Object();
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof AudioSessionKey)) {
            return false;
        }
        AudioSessionKey other = (AudioSessionKey) obj;
        // The session id wrappers are compared by reference, not with equals.
        if(Objects.equals(this.tag, other.tag) && this.sessionId == other.sessionId && Objects.equals(this.lock, other.lock)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.tag, this.sessionId, this.lock});
    }

    public AudioSessionKey(LogSessionId logSessionId, String str) {
        this(new SessionIdWrapper(logSessionId), str);
    }

    public AudioSessionKey(SessionIdWrapper sessionId, String str) {
        this.sessionId = sessionId;
        this.tag = str;
        this.lock = new Object();
    }
}
