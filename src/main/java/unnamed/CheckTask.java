/*
 * Works out how the stored subscription stands: a recent check first, then any cached answer, and
 * only then the server, whose state maps to a result code.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Checks the stored subscription on the verification pool, while BannerFetchTask checks the
 * one-time purchase. Same rules, except that an unanswered check of a recently verified
 * subscription gives 5 (still trusted if the user is known as subscribed).
 */
public final class CheckTask implements Callable<UnlockResult> {
    public final IapUnlockStatusManager manager;
    public final PurchaseRecord record;
    public final long now;
    /**
     * Skips the recent-check shortcut and is passed on to the cache lookup.
     */
    public final boolean force;

    public CheckTask(IapUnlockStatusManager manager, PurchaseRecord record, long now, boolean force) {
        this.manager = manager;
        this.record = record;
        this.now = now;
        this.force = force;
    }

    @Override
    public UnlockResult call() {
        // checked within 6 hours and still paid for
        if (!force && CacheUtil.isFresh(record.lastCheck, now, 21600000L) && record.expiryTime > now) {
            return new UnlockResult(1, null, false);
        }
        UnlockResult cached = CacheUtil.lookup(record, now, force);
        if (cached != null) {
            return cached;
        }
        EventWindow window = manager.verifyProduct(record);
        if (window.isActive()) {
            return UnlockResult.of(1, window);
        }
        if (window.isExpired()) {
            return UnlockResult.of(2, window);
        }
        // States not matched above fall through to the no-answer codes.
        if (window.code == EventWindow.STATE_SUSPENDED || window.code == EventWindow.STATE_PAUSED) {
            return UnlockResult.of(3, window);
        }
        // no answer: tolerated for a day after the last successful check
        return UnlockResult.of(CacheUtil.isFresh(record.lastCheck, now, 86400000L) ? 5 : 4, window);
    }
}
