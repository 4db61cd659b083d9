/*
 * Fixed-policy implementation of Scheduler in which every method is a no-op or returns a constant,
 * whatever the kind.
 */
package unnamed;

import android.os.Looper;

/**
 * Fixed policies. Kind 21: the session manager for players without DRM support (Scheduler's
 * DEFAULT_POLICY): no session is ever opened and every format counts as clear.
 */
public final class Registry implements Scheduler {
    public final int kind;

    public Registry(int kind) {
        this.kind = kind;
    }

    @Override
    public TaggedHolder obtainSession(EventDispatcher eventDispatcher, SpliceDescriptor format) {
        // Null means no session is ever handed out for any format.
        return null;
    }

    @Override
    public AuthCallbacks createSession(EventDispatcher eventDispatcher, SpliceDescriptor format) {
        // This also returns null, so no callbacks are created.
        return null;
    }

    @Override
    public void prepare() {
    }

    /**
     * The looper and player id are ignored; there is no per-player state to set up.
     */
    @Override
    public void attachLooper(Looper looper, AudioSessionKey playerId) {
    }

    @Override
    public int getState(SpliceDescriptor format) {
        // no crypto
        return 0;
    }

    @Override
    public void release() {
    }
}
