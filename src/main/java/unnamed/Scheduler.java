/*
 * Contract for handing out sessions per dispatcher and format, with prepare and release, a looper
 * attachment and a per-format state query. DEFAULT_POLICY is one shared Registry.
 */
package unnamed;

import android.os.Looper;

public interface Scheduler {
    public static final Registry DEFAULT_POLICY = new Registry(21);

    TaggedHolder obtainSession(EventDispatcher eventDispatcher, SpliceDescriptor format);

    AuthCallbacks createSession(EventDispatcher eventDispatcher, SpliceDescriptor format);

    void prepare();

    void attachLooper(Looper looper, AudioSessionKey playerId);

    int getState(SpliceDescriptor format);

    void release();
}
