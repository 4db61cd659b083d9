/*
 * Wraps one AtomicBoolean so threads can read and set it atomically. It starts false unless the
 * boolean constructor picks the start value.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zziz;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag implements zziz {
    public final AtomicBoolean cancelled;

    public AtomicFlag() {
        cancelled = new AtomicBoolean(false);
    }

    public AtomicFlag(boolean z) {
        cancelled = new AtomicBoolean(z);
    }
}
