package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melvario.metronome.persistence.MetronomeDb_Impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppViewModels;
import unnamed.ErrorLogger;
import unnamed.MetronomeUi;
import unnamed.SyncComponents;
import unnamed.SyncDatabase;
import unnamed.SyncFailure;
import unnamed.SyncOutcome;
import unnamed.SyncRepository;
import unnamed.SyncRetry;
import unnamed.SyncService;
import unnamed.SyncStateDao;
import unnamed.SyncStatus;
import unnamed.SyncSuccess;
import unnamed.SyncTimestampUpdate;
import unnamed.SyncUser;
import unnamed.TaskRunnable;
import unnamed.TaskWrapper;
import unnamed.WorkData;
import unnamed.WorkDataUtils;
import unnamed.WorkFailure;
import unnamed.WorkResult;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;

/**
 * Runs a local database task in a transaction and then a remote sync, both under the shared sync
 * lock, and afterwards records the sync time.
 */
public class SyncAllWorker extends Worker {
    public final String installationId;

    public SyncAllWorker(Context context, WorkerParameters workerParams) {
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
        // Without a signed-in user, error -1 is published and the work fails before the lock is
        // taken or a timestamp is written.
        if (user == null) {
            ((SyncComponents) SyncComponents.get().controller).publishStatus(SyncStatus.error(-1, "null_user"));
            return new WorkFailure();
        }

        SyncComponents controller = (SyncComponents) SyncComponents.get().controller;
        // Only one sync may run at a time; if one is already running, retry later
        ReentrantLock lock = SyncService.syncLock;
        SyncOutcome r;
        // tryLock never blocks; SyncWorker shares this lock, so the two kinds of sync never
        // overlap, and a busy lock becomes a retry.
        if (!lock.tryLock()) {
            r = new SyncRetry();
        } else {
            try {
                controller.publishStatus(SyncStatus.STARTED);
                SyncRepository repository = (SyncRepository) controller.dataSource;
                SyncDatabase database = repository.database;
                TaskRunnable task = new TaskRunnable(17, repository, user);
                // The transaction runs before the remote sync; if it throws, the sync is skipped
                // and the catch below reports a failure.
                database.runInTransaction(new TaskWrapper(task, 14));
                SyncOutcome outcome = ((SyncService) controller.remote).sync(user, installationId);
                if (outcome instanceof SyncSuccess) {
                    controller.publishStatus(SyncStatus.FINISHED);
                    r = new SyncSuccess();
                } else if (outcome instanceof SyncRetry) {
                    controller.publishStatus(SyncStatus.error(-2, "retry"));
                    r = new SyncRetry();
                } else {
                    controller.publishStatus(SyncStatus.error(-2, "failure"));
                    r = new SyncFailure();
                }
            } catch (Exception ex) {
                ((ErrorLogger) controller.logger).accept("sync all failed", ex);
                controller.publishStatus(SyncStatus.error(-2, ex.getLocalizedMessage()));
                r = new SyncFailure();
            } finally {
                // The lock is released only in the branch that acquired it.
                lock.unlock();
            }
        }

        // The timestamp is written after success, retry and failure alike, but not after the
        // null-user exit.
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
