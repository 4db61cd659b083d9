/*
 * Holds a pending error and delivers one terminal signal: null calls onComplete, an error calls
 * onError, and the TERMINATED marker calls nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TerminalDisposable extends AtomicReference<Throwable> {
    public void signalTerminal(TerminalObserver obs) {
        Throwable ex = get();
        // Reading first skips the atomic swap once terminated.
        if (ex != TerminalMarkers.TERMINATED) {
            ex = getAndSet(TerminalMarkers.TERMINATED);
        }
        if (ex == null) {
            obs.onComplete();
        } else if (ex != TerminalMarkers.TERMINATED) {
            obs.onError(ex);
        }
    }
}
