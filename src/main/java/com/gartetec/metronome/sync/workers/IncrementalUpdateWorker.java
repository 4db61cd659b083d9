/*
 * Applies an incremental sync delta delivered by a push message. The constructor reads firebaseId
 * and payload from the input data written by MessagingService. doWork parses the payload JSON into
 * a SyncDelta and applies it to the repository only if it follows on from the stored state. A gap
 * or malformed JSON falls back to requesting a full sync, and an unresolved reference requests a
 * reset.
 */
package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import unnamed.AppViewModels;
import unnamed.FirebaseId;
import unnamed.MetronomeSyncRepository;
import unnamed.MetronomeUi;
import unnamed.SyncDelta;
import unnamed.UnresolvedReferenceException;

public class IncrementalUpdateWorker extends Worker {
    public final FirebaseId user;

    public final String payload;

    public IncrementalUpdateWorker(
            Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data input = workerParams.getInputData();
        this.user = new FirebaseId(input.getString("firebaseId"));
        this.payload = input.getString("payload");
    }

    @Override
    public final Result doWork() {
        SyncDelta deltas;
        try {
            // The exception thrown here is caught by the general catch below, so an uninitialised
            // sync module is reported as bad JSON and the job fails without asking for a sync.
            if (AppViewModels.syncModule == null) {
                throw new IllegalStateException("Sync not initialised");
            }

            deltas = MetronomeSyncRepository.createTypeAdapterFactory().fromJson(payload, SyncDelta.class);
        } catch (JsonSyntaxException | JsonIOException ex) {
            MetronomeUi.get(getApplicationContext()).requestSync(true);
            return Result.failure();
        } catch (Exception ex) {
            AppViewModels.errorReporter().accept("bad json in incremental update", ex);
            return Result.failure();
        }

        try {
            // A false result means the delta does not follow on from what is stored; a full sync
            // is requested, yet the job still ends in success.
            if (!((MetronomeSyncRepository) AppViewModels.syncStore()).applyDeltaIfSequential(user, deltas)) {
                MetronomeUi.get(getApplicationContext()).requestSync(true);
            }
        } catch (UnresolvedReferenceException ex) {
            AppViewModels.errorReporter().accept("unresolved reference in incremental update", ex);
            // An unresolved reference means local state cannot absorb the delta, so a reset is
            // requested rather than a plain sync.
            MetronomeUi.get(getApplicationContext()).requestReset();
            return Result.failure();
        } catch (JsonSyntaxException | JsonIOException ex) {
            MetronomeUi.get(getApplicationContext()).requestSync(true);
            return Result.failure();
        }
        return Result.success();
    }
}
