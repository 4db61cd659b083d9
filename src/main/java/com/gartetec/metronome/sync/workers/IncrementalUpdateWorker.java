package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppViewModels;
import unnamed.FirebaseUserRef;
import unnamed.IncrementalUpdate;
import unnamed.MetronomeUi;
import unnamed.SyncDataException;
import unnamed.SyncMismatchException;
import unnamed.SyncRepository;
import unnamed.UnresolvedReferenceException;
import unnamed.WorkData;
import unnamed.WorkFailure;
import unnamed.WorkResult;
import unnamed.WorkSuccess;

/**
 * Applies one pushed incremental update; when it cannot be applied, it falls back to a full sync
 * or a reset.
 */
public class IncrementalUpdateWorker extends Worker {
    public final FirebaseUserRef user;

    public final String payload;

    public IncrementalUpdateWorker(
            Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkData input = workerParams.b;
        this.user = new FirebaseUserRef(input.getString("firebaseId"));
        this.payload = input.getString("payload");
    }

    @Override
    public final WorkResult doWork() {
        IncrementalUpdate deltas;
        try {
            // This exception is caught by the generic handler below, so the work is reported and
            // ends as a failure.
            if (AppViewModels.syncModule == null) {
                throw new IllegalStateException("Sync not initialised");
            }

            deltas = (IncrementalUpdate) SyncRepository.jsonAdapter().fromJson(payload);
        } catch (SyncDataException | SyncMismatchException ex) {
            MetronomeUi.get(getApplicationContext()).requestSync(true);
            return new WorkFailure();
        } catch (Exception ex) {
            AppViewModels.errorReporter().accept("bad json in incremental update", ex);
            return new WorkFailure();
        }

        try {
            // A false result requests a full sync, but the work is still counted as a success.
            if (!((SyncRepository) AppViewModels.syncStore()).applyIncrementalUpdate(user, deltas)) {
                MetronomeUi.get(getApplicationContext()).requestSync(true);
            }
        } catch (UnresolvedReferenceException ex) {
            AppViewModels.errorReporter().accept("unresolved reference in incremental update", ex);
            MetronomeUi.get(getApplicationContext()).requestReset();
            return new WorkFailure();
        } catch (SyncDataException | SyncMismatchException ex) {
            MetronomeUi.get(getApplicationContext()).requestSync(true);
            return new WorkFailure();
        }
        return new WorkSuccess();
    }
}
