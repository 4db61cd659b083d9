package unnamed;

/**
 * Outcome of checking one stored purchase. status: 1 entitled, 2 expired, 3 suspended or paused,
 * 4 could not be verified for too long, 5 not verified yet but still inside the tolerance.
 * window is the server's answer when one was asked for; completed is false when the check was
 * skipped (a fresh cached check was reused), so nothing new is stored.
 */
public final class UnlockResult {
    public final int status;
    public final EventWindow window;
    public final boolean completed;
    // the answer stored by IapUnlockStatusManager.storeCheckResult
    public final EventWindow result;

    public UnlockResult(int status, EventWindow window, boolean completed) {
        this.status = status;
        this.window = window;
        this.completed = completed;
        this.result = window;
    }

    public static UnlockResult of(int status, EventWindow window) {
        return new UnlockResult(status, window, true);
    }
}
