/*
 * Lifecycle and scheduling contract for a sound engine: start, enqueue and schedule events, flush,
 * restore state from a Bundle, and release or shut down.
 */
package unnamed;

import android.os.Bundle;

public interface SoundEngine {

    public abstract void enqueue(int flags, CryptoData request, long id, int resultCb);

    public abstract void flush();

    public abstract void release();

    public abstract void restore(Bundle position);

    public abstract void scheduleEvent(int startDelay, int watchdog, int needsPreload, long damping);

    public abstract void shutdown();

    public abstract void start();
}
