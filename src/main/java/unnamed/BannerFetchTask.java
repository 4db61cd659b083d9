/*
 * Runnable whose kind picks the work: kinds 0 and 1 pass value and flag to one of two static
 * DTBAdMRAIDBannerController methods, and any other kind runs an unlock check for an
 * IapUnlockStatusManager. That check classifies product 1 on the calling thread while product 2 is
 * checked in parallel on manager.verificationPool, then waits for both. Under the manager's lock,
 * and only if value still equals manager.purchaseVersion, it stores both results and either marks
 * the app unlocked or publishes a VerificationStatus with an optional SubscriptionNotice and
 * LockWarning. Status 1 unlocks, 2 and 3 lead to LOST and SUSPENDED, and 4 and 5 lead to
 * UNVERIFIED.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BannerFetchTask implements Runnable {
    /**
     * Selects the branch in run; the manager constructor always sets 2, and the controller
     * constructor takes it from its last argument.
     */
    public final int kind;
    public final Object target;
    /**
     * On the manager path this is the request version compared with manager.purchaseVersion before
     * anything is stored.
     */
    public final int value;
    /**
     * On the manager path, true skips the freshness shortcut and is also passed to
     * CacheUtil.lookup and CheckTask.
     */
    public final boolean flag;

    public BannerFetchTask(IapUnlockStatusManager manager, boolean flag, int value) {
        this.kind = 2;
        this.target = manager;
        this.flag = flag;
        this.value = value;
    }

    public BannerFetchTask(DTBAdMRAIDBannerController dTBAdMRAIDBannerController, int i, boolean z, int i2) {
        this.kind = i2;
        this.target = dTBAdMRAIDBannerController;
        this.value = i;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DTBAdMRAIDBannerController.w((DTBAdMRAIDBannerController) this.target, this.value, this.flag);
                return;
            case 1:
                DTBAdMRAIDBannerController.f((DTBAdMRAIDBannerController) this.target, this.value, this.flag);
                return;
            default:
                IapUnlockStatusManager manager = (IapUnlockStatusManager) this.target;
                boolean force = this.flag;
                int version = this.value;
                PurchaseRecord record = manager.queryProduct(1);
                PurchaseRecord secondRecord = manager.queryProduct(2);
                long currentTimeMillis = System.currentTimeMillis();
                UnlockResult result = null;
                // Product 2 is checked on the pool while product 1 is handled here, so both run at
                // once; submit stays null when there is no second record.
                Future submit = secondRecord == null ? null : manager.verificationPool.submit(new CheckTask(manager, secondRecord, currentTimeMillis, force));
                if (record != null) {
                    // Grace ends 3 days (259200000 ms) after the record's timestamp; inside it the
                    // freshness window shrinks from 24 h to 6 h.
                    long graceEnd = record.timestamp + 259200000L;
                    boolean inGrace = currentTimeMillis < graceEnd;
                    long dayMillis = 86400000L;
                    long freshWindow = inGrace ? 21600000L : 86400000L;
                    check: {
                        // Example: 2 days after the timestamp, a check made 5 hours ago falls
                        // inside the 6 h window, so without force the result is status 1 with no
                        // window and nothing is verified.
                        if (!force && CacheUtil.isFresh(record.lastCheck, currentTimeMillis, freshWindow)) {
                            result = new UnlockResult(1, null, false);
                            break check;
                        }
                        // A non-null cached result is used as is; only a null leads to a live
                        // verifyProduct call.
                        result = CacheUtil.lookup(record, currentTimeMillis, force);
                        if (result == null) {
                            EventWindow window = manager.verifyProduct(record);
                            if (window.isActive()) {
                                result = UnlockResult.of(1, window);
                            } else if (window.isExpired()) {
                                result = UnlockResult.of(2, window);
                            } else {
                                int windowCode = window.code;
                                // Window codes 3 and 4 give status 3, which later becomes
                                // SUSPENDED.
                                if (windowCode != 0 && (windowCode == 3 || windowCode == 4)) {
                                    result = UnlockResult.of(3, window);
                                } else {
                                    // With no clear answer, lastCheck is judged against 1 day
                                    // inside grace or 7 days after it: if fresh the status is 1;
                                    // if stale it is 4 when lastCheck lies before graceEnd or
                                    // after now, and 1 otherwise.
                                    long staleWindow = !inGrace ? 604800000L : dayMillis;
                                    int status;
                                    if (!CacheUtil.isFresh(record.lastCheck, currentTimeMillis, staleWindow)) {
                                        long lastCheck = record.lastCheck;
                                        if (lastCheck < graceEnd || lastCheck > currentTimeMillis) {
                                            status = 4;
                                        } else {
                                            status = 1;
                                        }
                                    } else {
                                        status = 1;
                                    }
                                    result = UnlockResult.of(status, window);
                                }
                            }
                        }
                    }
                }
                UnlockResult secondResult;
                if (submit == null) {
                    secondResult = null;
                } else {
                    try {
                        secondResult = (UnlockResult) submit.get();
                    } catch (ExecutionException e) {
                        ErrorUtil.handle(e.getCause());
                        return;
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so code further up the stack still sees the
                        // interruption.
                        Thread.currentThread().interrupt();
                        ErrorUtil.handle(e);
                        return;
                    }
                }
                synchronized (manager) {
                    // Results from an outdated request are ignored
                    if (version == manager.purchaseVersion) {
                        manager.storeCheckResult(1, result, currentTimeMillis);
                        manager.storeCheckResult(2, secondResult, currentTimeMillis);
                        // A missing record or result counts as status 0, which neither unlocks nor
                        // counts as unverified.
                        int firstStatus = result == null ? 0 : result.status;
                        int secondStatus = secondResult == null ? 0 : secondResult.status;
                        // Status 5 unlocks only while the manager is already subscribed.
                        boolean secondUnlocks = secondStatus == 1 || (secondStatus == 5 && manager.subscribed);
                        boolean needsCooldown;
                        if (secondStatus == 1) {
                            manager.markSubscribed();
                            needsCooldown = false;
                        } else {
                            // Short-circuit order matters: revokeSubscription runs for every
                            // second status except 1 and 5, including 0 and 4, yet status 4 never
                            // yields a notice. Example: no second record gives status 0, so
                            // revokeSubscription is called and, if it returns true, a notice with
                            // code 1 follows.
                            needsCooldown = secondStatus != 5 && manager.revokeSubscription() && secondStatus != 4;
                        }
                        // Unlocking returns early, so setUnlockStatus is not called on this path.
                        if (firstStatus == 1 || secondUnlocks) {
                            IapPrefs.setUnlocked(manager.appContext, true);
                            manager.updateStatus(LicenseStatus.STATUS_UNLOCKED);
                            return;
                        }
                        SubscriptionNotice cooldown = null;
                        if (needsCooldown) {
                            // Notice code 2 when the second product has status 3, otherwise 1.
                            cooldown = new SubscriptionNotice(secondStatus == 3 ? 2 : 1);
                        }
                        boolean unverified = firstStatus == 4 || secondStatus == 4 || secondStatus == 5;
                        LockWarning statusDetail = null;
                        if (cooldown == null && !unverified) {
                            // The warning describes product 1 when it has a record, else product
                            // 2.
                            PurchaseRecord shownRecord = record != null ? record : secondRecord;
                            UnlockResult shownResult = record != null ? result : secondResult;
                            int code = 0;
                            if (shownResult != null) {
                                EventWindow eventWindow = shownResult.window;
                                if (eventWindow != null) {
                                    code = eventWindow.code;
                                }
                            }
                            // Maps the window code: 0 to 4, 4 to 2, 5 to 1, 6 to 3, anything else
                            // to 4.
                            int detailCode = 1;
                            if (code == 0) {
                                detailCode = 4;
                            } else {
                                int mapped = code;
                                if (mapped != 4) {
                                    if (mapped != 5) {
                                        detailCode = mapped != 6 ? 4 : 3;
                                    }
                                } else {
                                    detailCode = 2;
                                }
                            }
                            String str = shownRecord == null ? null : shownRecord.orderId;
                            statusDetail = new LockWarning(detailCode, str);
                        }
                        // Priority: unverified wins, then any status 3 gives SUSPENDED, then any
                        // status 2 gives LOST; with none of these the state stays UNVERIFIED.
                        // Example: statuses 2 and 3 give SUSPENDED.
                        VerificationStatus state = VerificationStatus.UNVERIFIED;
                        if (!unverified) {
                            if (firstStatus != 3 && secondStatus != 3) {
                                if (firstStatus == 2 || secondStatus == 2) {
                                    state = VerificationStatus.LOST;
                                }
                            } else {
                                state = VerificationStatus.SUSPENDED;
                            }
                        }
                        manager.setUnlockStatus(state, cooldown, statusDetail);
                    }
                }
                return;
        }
    }
}
