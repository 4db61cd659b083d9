/*
 * Turns the visible and active flags and the local and remote sync states into a single
 * SyncIndicator published through LiveData. The flags and states are plain fields, and only
 * updateStatus writes the status value, so it must be called after any of them changes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class StatusTracker {
    public final SyncAccountTracker frameUtils;
    public final MainScreenActivity activity;
    public final StartupRunnable startupRunnable;
    public final MutableLiveData status;
    public boolean active;
    public boolean visible;
    public boolean initialized;
    public SyncState localState;
    public SyncState remoteState;

    public StatusTracker(SyncAccountTracker frameUtils, MainScreenActivity mainScreenActivity, StartupRunnable startupRunnable) {
        this.frameUtils = frameUtils;
        this.activity = mainScreenActivity;
        this.startupRunnable = startupRunnable;
        MutableLiveData observableValue = new MutableLiveData(SyncIndicator.HIDDEN);
        this.status = observableValue;
        this.active = false;
        this.visible = false;
        this.initialized = false;
        SyncState syncState = SyncState.DEFAULT;
        this.localState = syncState;
        this.remoteState = syncState;
    }

    /**
     * Decision order: not visible gives HIDDEN; a code of 5 on either side gives ERROR; otherwise
     * inactive gives HIDDEN; when active, 3 on either side gives SYNCING, else 2 gives QUEUED,
     * else PENDING. For example, local 2 and remote 3 give SYNCING.
     */
    public final void updateStatus() {
        SyncIndicator syncStatus = SyncIndicator.HIDDEN;
        if (this.visible) {
            int localCode = this.localState.code;
            if (localCode != 5) {
                int remoteCode = this.remoteState.code;
                if (remoteCode != 5) {
                    if (this.active) {
                        // Syncing outranks queued, which outranks pending.
                        syncStatus = localCode != 3 && remoteCode != 3
                                ? localCode != 2 && remoteCode != 2 ? SyncIndicator.PENDING : SyncIndicator.QUEUED
                                : SyncIndicator.SYNCING;
                    }
                } else {
                    syncStatus = SyncIndicator.ERROR;
                }
            } else {
                syncStatus = SyncIndicator.ERROR;
            }
        }
        // MutableLiveData.setValue must run on the main thread, so updateStatus is bound to it as
        // well.
        this.status.setValue(syncStatus);
    }
}
