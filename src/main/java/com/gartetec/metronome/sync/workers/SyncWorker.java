package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppViewModels;
import unnamed.MetronomeUi;
import unnamed.SyncComponents;
import unnamed.SyncOutcome;
import unnamed.SyncRepository;
import unnamed.SyncRetry;
import unnamed.SyncService;
import unnamed.SyncStateDao;
import unnamed.SyncStatus;
import unnamed.SyncSuccess;
import unnamed.SyncTimestampUpdate;
import unnamed.SyncUser;
import unnamed.WorkData;
import unnamed.WorkDataUtils;
import unnamed.WorkFailure;
import unnamed.WorkResult;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;

/**
 * Like SyncAllWorker, but with no local transaction and no status updates; the result comes
 * straight from SyncService.sync.
 */
public class SyncWorker extends Worker {
    public final String installationId;

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkData input = workerParams.b;
        this.installationId = input.getString("installation");
    }

    public static WorkData buildInputData(String installationId) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("installation", installationId);
        WorkData data = new WorkData(dataMap);
        WorkDataUtils.validateSize(data);
        return data;
    }

    @Override
    public final WorkResult doWork() {
        MetronomeUi metronomeUi = MetronomeUi.get(getApplicationContext());
        SyncUser user = metronomeUi.getSignedInUser();
        if (user == null) {
            ((SyncService) SyncComponents.get().syncService).reportStatus(SyncStatus.error(-1, "null_user"));
            return new WorkFailure();
        }

        SyncService syncService = (SyncService) SyncComponents.get().syncService;
        // Only one sync may run at a time; if one is already running, retry later
        ReentrantLock lock = SyncService.syncLock;
        SyncOutcome r;
        if (!lock.tryLock()) {
            r = new SyncRetry();
        } else {
            try {
                // An exception from sync escapes doWork after the unlock, so no timestamp is
                // written.
                r = syncService.sync(user, installationId);
            } finally {
                lock.unlock();
            }
        }

        // The timestamp is written after success, retry and failure alike.
        SyncStateDao dao = ((SyncRepository) AppViewModels.syncStore()).database.syncStateDao();
        long now = System.currentTimeMillis();
        AppViewModels.runOnDatabase(
                (MetronomeDb_Impl) dao.db,
                false,
                true,
                new SyncTimestampUpdate(now, user));

        if (r instanceof SyncSuccess) {
            return new WorkSuccess();
        } else if (r instanceof SyncRetry) {
            return new WorkRetry();
        }

        return new WorkFailure();
    }
}
