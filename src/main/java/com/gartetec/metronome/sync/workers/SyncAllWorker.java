/*
 * Runs a full sync for the signed-in user, serialised with other syncs through the shared
 * SyncController.SYNC_LOCK. While holding the lock, it marks the status as started and runs a task
 * over the repository and user in one database transaction. It then calls performSync and reports
 * finished or an error status with code -2. Whatever the sync outcome, including a busy lock, it
 * records the current time for the user through SyncTimestampUpdate, and then maps the outcome to
 * a WorkManager result.
 */
package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppViewModels;
import unnamed.AccountRef;
import unnamed.MetronomeUi;
import unnamed.MetronomeSyncRepository;
import unnamed.SyncController;
import unnamed.SyncFailure;
import unnamed.SyncOutcome;
import unnamed.SyncRetry;
import unnamed.SyncStateDao;
import unnamed.SyncStatus;
import unnamed.SyncSuccess;
import unnamed.SyncTimestampUpdate;
import unnamed.TaskRunnable;

public class SyncAllWorker extends Worker {
    public final String installationId;

    public SyncAllWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data input = workerParams.getInputData();
        this.installationId = input.getString("installation");
    }

    /**
     * The input key "installation" matches the key read in the constructor and the one used by
     * SyncWorker.
     */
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
        // Without a signed-in user, status error -1 is published and the job fails before the lock
        // is taken or any timestamp is written.
        if (user == null) {
            metronomeUi.controller().updateStatus(SyncStatus.error(-1, "null_user"));
            return Result.failure();
        }

        SyncController controller = metronomeUi.controller();
        // Only one sync may run at a time; if one is already running, retry later
        ReentrantLock lock = SyncController.SYNC_LOCK;
        SyncOutcome r;
        // tryLock does not wait; when another sync holds the lock, this run becomes a retry
        // without changing the published status.
        if (!lock.tryLock()) {
            r = new SyncRetry();
        } else {
            try {
                controller.updateStatus(SyncStatus.STARTED);
                MetronomeSyncRepository repository = (MetronomeSyncRepository) controller.store;
                MetronomeDb database = repository.database;
                TaskRunnable task = new TaskRunnable(17, repository, user);
                // The task runs in its own transaction before performSync; if it throws,
                // performSync is skipped and the catch below records the failure.
                database.runInTransaction(task);
                SyncOutcome outcome = controller.performSync(user, installationId);
                if (outcome instanceof SyncSuccess) {
                    controller.updateStatus(SyncStatus.FINISHED);
                    r = new SyncSuccess();
                } else if (outcome instanceof SyncRetry) {
                    controller.updateStatus(SyncStatus.error(-2, "retry"));
                    r = new SyncRetry();
                } else {
                    controller.updateStatus(SyncStatus.error(-2, "failure"));
                    r = new SyncFailure();
                }
            } catch (Exception ex) {
                controller.errorConsumer.accept("sync all failed", ex);
                controller.updateStatus(SyncStatus.error(-2, ex.getLocalizedMessage()));
                r = new SyncFailure();
            } finally {
                // Releasing the lock in finally keeps it from staying held after an exception,
                // which would turn every later sync into a retry.
                lock.unlock();
            }
        }

        // The timestamp is written on every path past the null-user check, including lock
        // contention and failure.
        SyncStateDao dao = AppViewModels.syncStore().database.syncStateDao();
        long now = System.currentTimeMillis();
        DBUtil.performBlocking(
                (MetronomeDb_Impl) dao.db,
                false,
                true,
                new SyncTimestampUpdate(now, user));

        if (r instanceof SyncSuccess) {
            return Result.success();
        } else if (r instanceof SyncRetry) {
            return Result.retry();
        }

        return Result.failure();
    }
}
