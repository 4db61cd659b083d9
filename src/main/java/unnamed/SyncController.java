/*
 * Runs a bounded sync loop against the server and publishes each step as a SyncStatus through a
 * BehaviorSubject that observers read via observeStatus. Each pass of performSync reads a snapshot
 * from the store and sends it with a fresh bearer token. It then finishes, switches epoch, or
 * stores returned changes and goes round again, and every exit sets a status and returns
 * SyncSuccess, SyncFailure or SyncRetry. updateStatus emits each status and also starts or cancels
 * a three-second timer for certain states.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.function.BiConsumer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs sync against the server and publishes the resulting sync status.
 */
public final class SyncController {
    /**
     * Counts passes within one epoch; because an epoch switch resets the counter, a single call
     * can make more than five requests.
     */
    private static final int MAX_SYNC_RETRIES = 5;
    // A failed status goes back to idle after this pause (the first commit's 3 s timer).
    private static final long RETRY_RESET_SECONDS = 3;
    public static final ReentrantLock SYNC_LOCK = new ReentrantLock();
    public final SyncApi api;
    public final TokenSource tokenProvider;
    public final SyncStore store;
    /**
     * Starts at IDLE and, as a BehaviorSubject, hands its latest status to each new direct
     * subscriber.
     */
    public final BehaviorSubject statusSubject =
            BehaviorSubject.createDefault(SyncStatus.IDLE);
    public final BiConsumer<String, Throwable> errorConsumer;
    public final CompositeDisposable pendingDisposables =
            new CompositeDisposable();
    /**
     * The latest reset timer, kept so the next state-4 or state-3 status can dispose it.
     */
    public Disposable retrySubscription;

    public SyncController(
            SyncApi api,
            TokenSource tokenProvider,
            SyncStore store,
            BiConsumer<String, Throwable> errorConsumer) {
        this.api = api;
        this.tokenProvider = tokenProvider;
        this.store = store;
        this.errorConsumer = errorConsumer;
    }

    public final Observable observeStatus() {
        // hide() stops callers from reaching the subject, and share() lets concurrent subscribers
        // use one upstream subscription, so one who joins while another is active does not get the
        // current status replayed.
        Observable shared = statusSubject.hide().share();
        return shared;
    }

    public final SyncOutcome performSync(AccountRef accountRef, String clientInfo) {
        SyncStore repository = store;
        BiConsumer<String, Throwable> errorHandler = errorConsumer;

        updateStatus(SyncStatus.SYNCING);

        for (int attempt = 0; attempt < MAX_SYNC_RETRIES; attempt++) {
            try {
                // Fetched anew on each pass, after whatever insert or progress change the previous
                // pass made.
                SyncSnapshot state = ((MetronomeSyncRepository) repository).fetchSnapshot(accountRef);
                SyncRequest request = new SyncRequest(
                        state.revision,
                        state.epochId,
                        state.entities,
                        state.itemMetadata);

                String token = ((TokenSource) tokenProvider).getToken(false, false);
                // A missing token ends the call with SyncFailure at once, without further passes.
                if (token == null) {
                    updateStatus(SyncStatus.error(-1, "missing_token"));
                    return new SyncFailure();
                }

                HttpResult wrapper = CommonUtil.fetchWithRetry(
                        api.syncData(
                                "Bearer " + token,
                                clientInfo,
                                request));

                String errorBody = (String) wrapper.errorBody;
                // Subtracting one sends kind 1 to the success branch, kind 2 to the code branch
                // and kinds 3 and 4 to the retry branches; any other kind matches nothing and the
                // loop moves to its next pass.
                int result = wrapper.kind - 1;

                if (result == 0) {
                    SyncResponse response = (SyncResponse) wrapper.body;
                    // An up-to-date answer passes the new revision and the snapshot to
                    // applySnapshotAsync, reports SYNCED and ends with SyncSuccess.
                    if (response.upToDate) {
                        long newRevision = response.revision;
                        ((MetronomeSyncRepository) repository).applySnapshotAsync(accountRef, newRevision, state);
                        updateStatus(SyncStatus.SYNCED);
                        // Only a changed revision that is a multiple of 20 reaches the tracker: 38
                        // to 40 calls onRevision, while 40 to 40 or 38 to 41 does not.
                        if (state.revision != response.revision && (response.revision % 20L) == 0) {
                            MetronomeUi tracker = (MetronomeUi) AppViewModels.syncModule;
                            // The response's epoch wins when present, else the snapshot's.
                            int epochId = response.epochId != null ? response.epochId : state.epochId;
                            tracker.onRevision(accountRef, epochId, response.revision);
                        }
                        return new SyncSuccess();
                    }

                    // A non-null epochId in an answer that is not up to date moves the store to
                    // that epoch; without its start revision the call fails.
                    if (response.epochId != null) {
                        if (response.epochStartRevision == null) {
                            errorHandler.accept("Server sent epochId without epochStartRevision", null);
                            updateStatus(SyncStatus.error(-2, "invalid_epoch_response"));
                            return new SyncFailure();
                        }
                        boolean hasItems = response.updated != null && !response.updated.isEmpty();
                        boolean hasDeletions = response.deleted != null && !response.deleted.isEmpty();
                        // Data sent with an epoch change is only reported; it is not inserted, and
                        // setProgress still runs.
                        if (hasItems || hasDeletions) {
                            errorHandler.accept("Server sent data during epoch mismatch (updated=" +
                                    (response.updated != null ? response.updated.size() : 0) + ", deleted=" +
                                    (response.deleted != null ? response.deleted.size() : 0) + ")", null);
                        }
                        ((MetronomeSyncRepository) repository).setProgress(
                                accountRef, response.epochId, response.epochStartRevision);
                        // Restart the attempt count after switching epochs.
                        attempt = -1;
                        continue;
                    }

                    ((MetronomeSyncRepository) repository).insertEntries(
                            accountRef, response.updated, response.deleted, response.revision);
                    // After the changes are stored with the response revision, the loop fetches
                    // again, until an up-to-date answer, another exit or the pass limit.
                    continue;
                }

                if (result == 1) {
                    // A 426 sets an error status without calling errorHandler; other codes go to a
                    // new SyncStatus with 5, and only 401 among them skips errorHandler.
                    if (wrapper.code == 426) {
                        updateStatus(SyncStatus.error(426, errorBody));
                    } else {
                        if (wrapper.code != 401) {
                            errorHandler.accept("sync failed " + wrapper.code, null);
                        }
                        updateStatus(new SyncStatus(5, wrapper.code, errorBody));
                    }
                    return new SyncFailure();
                }

                // Kinds 2 and 3, like an unexpected exception, return SyncRetry instead
                // of SyncFailure.
                if (result == 2) {
                    updateStatus(new SyncStatus(5, wrapper.code, errorBody));
                    return new SyncRetry();
                }

                if (result == 3) {
                    updateStatus(SyncStatus.error(-2, "failure"));
                    return new SyncRetry();
                }

            } catch (UnknownEntityTypeException e) {
                errorHandler.accept("sync failed - unknown entity type: " + e.entityType, e);
                // Unknown entity types and unreadable items both report 426 with the entity type
                // and end in SyncFailure, not a retry.
                updateStatus(SyncStatus.error(426, e.entityType));
                return new SyncFailure();
            } catch (UnreadableItemException e) {
                errorHandler.accept("sync failed - unreadable item: " + e.entityType + " " + e.itemId, e);
                updateStatus(SyncStatus.error(426, e.entityType));
                return new SyncFailure();
            } catch (UnresolvedReferenceException e) {
                errorHandler.accept("sync failed - unresolved reference: " + e.entityType + " " + e.itemId
                        + " -> " + e.targetId, e);
                // An unresolved reference uses code -3 instead.
                updateStatus(SyncStatus.error(-3, e.entityType));
                return new SyncFailure();
            } catch (Exception e) {
                errorHandler.accept("sync failed", e);
                // Any other exception sets status -2 with its message and returns SyncRetry.
                updateStatus(SyncStatus.error(-2, e.getLocalizedMessage()));
                return new SyncRetry();
            }
        }

        // Reached only when the pass limit runs out without an up-to-date answer, and that still
        // counts as SyncSuccess with status IDLE.
        updateStatus(SyncStatus.IDLE);
        return new SyncSuccess();
    }

    public final void updateStatus(SyncStatus status) {
        statusSubject.onNext(status);

        // State 4 replaces any pending follow-up subscription; state 3 cancels it.
        if (status.state == 4) {
            // Disposing the previous timer first means two state-4 statuses within three seconds
            // lead to a single timer run, three seconds after the second.
            if (retrySubscription != null && !retrySubscription.isDisposed()) {
                retrySubscription.dispose();
            }
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // After RETRY_RESET_SECONDS on the computation scheduler, the timer runs
            // MultiListener(this, 18).run.
            retrySubscription = Completable.timer(RETRY_RESET_SECONDS, TimeUnit.SECONDS, scheduler)
                    .subscribe(new MultiListener(this, 18)::run);
            // Also kept in pendingDisposables alongside retrySubscription.
            pendingDisposables.add(retrySubscription);
        } else if (status.state == 3 && retrySubscription != null && !retrySubscription.isDisposed()) {
            retrySubscription.dispose();
        }
    }
}
