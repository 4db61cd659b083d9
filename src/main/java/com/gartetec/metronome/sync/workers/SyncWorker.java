/*
 * Runs a sync for the signed-in user, serialised through the shared SyncController.SYNC_LOCK, and
 * records the sync time for that user afterwards. It is a lighter form of SyncAllWorker. It
 * publishes a status only when no user is signed in, runs no transaction before the sync, and does
 * not catch exceptions. The outcome of performSync is mapped directly to success, retry or
 * failure.
 */
package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AccountRef;
import unnamed.AppViewModels;
import unnamed.MetronomeUi;
import unnamed.SyncController;
import unnamed.SyncOutcome;
import unnamed.SyncRetry;
import unnamed.SyncStateDao;
import unnamed.SyncStatus;
import unnamed.SyncSuccess;
import unnamed.SyncTimestampUpdate;

public class SyncWorker extends Worker {
    public final String installationId;

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data input = workerParams.getInputData();
        this.installationId = input.getString("installation");
    }

    public static Data buildInputData(String installationId) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("installation", installationId);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        return data;
    }

    @Override
    public final Result doWork() {
        MetronomeUi metronomeUi = MetronomeUi.get(getApplicationContext());
        AccountRef user = metronomeUi.getSignedInUser();
        // No user means status error -1 and failure, with neither the lock nor the timestamp
        // touched.
        if (user == null) {
            metronomeUi.controller().updateStatus(SyncStatus.error(-1, "null_user"));
            return Result.failure();
        }

        SyncController syncService = metronomeUi.controller();
        // Only one sync may run at a time; if one is already running, retry later
        ReentrantLock lock = SyncController.SYNC_LOCK;
        SyncOutcome r;
        // A held lock makes this run a retry immediately instead of blocking the worker thread.
        if (!lock.tryLock()) {
            r = new SyncRetry();
        } else {
            try {
                // If performSync throws, finally releases the lock, but the exception leaves
                // doWork, so the timestamp below is not written.
                r = syncService.performSync(user, installationId);
            } finally {
                lock.unlock();
            }
        }

        // Reached after a completed sync or a busy lock, so a retry caused by contention still
        // updates the stored time.
        SyncStateDao dao = AppViewModels.syncStore().database.syncStateDao();
        long now = System.currentTimeMillis();
        DBUtil.performBlocking(
                (MetronomeDb_Impl) dao.db,
                false,
                true,
                new SyncTimestampUpdate(now, user));

        // Any outcome other than SyncSuccess or SyncRetry, including a null result, becomes
        // Result.failure().
        if (r instanceof SyncSuccess) {
            return Result.success();
        } else if (r instanceof SyncRetry) {
            return Result.retry();
        }

        return Result.failure();
    }
}
