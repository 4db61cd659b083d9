/*
 * Uploads a new push token for an installation to the sync API. buildInputData stores the
 * installation id under "id" and the token under "token", and the constructor reads them back from
 * the same keys. doWork obtains an access token, sends the update through fetchWithRetry, and maps
 * the HTTP result to a WorkManager success, retry or failure. A missing access token ends the job
 * in failure without any network call.
 */
package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CommonUtil;
import unnamed.HttpResult;
import unnamed.MetronomeUi;
import unnamed.SyncApi;
import unnamed.SyncFailure;
import unnamed.SyncOutcome;
import unnamed.SyncRetry;
import unnamed.SyncSuccess;
import unnamed.TokenUpdate;

public class NewPushTokenWorker extends Worker {

    public final String token;
    public final String installationId;

    public NewPushTokenWorker(
            Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data input = workerParams.getInputData();
        token = input.getString("token");
        installationId = input.getString("id");
    }

    /**
     * The keys written here must match the ones read in the constructor, or the worker gets null
     * fields.
     */
    public static Data buildInputData(String id, String token) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("id", id);
        dataMap.put("token", token);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        return data;
    }

    @Override
    public final Result doWork() {
        MetronomeUi service = MetronomeUi.get(getApplicationContext());
        String accessToken = service.tokenProvider.getToken(false, false);
        SyncOutcome r;
        if (accessToken == null) {
            r = new SyncFailure();
        } else {
            SyncApi api = service.api();
            String authorization = "Bearer ".concat(accessToken);
            TokenUpdate body = new TokenUpdate(token);
            HttpResult response = CommonUtil.fetchWithRetry(api.updateToken(authorization, installationId, body));
            // 0 succeeds, 1 fails for good, anything else is retried
            int outcome = response.kind - 1;
            if (outcome == 0) {
                r = new SyncSuccess();
            } else if (outcome == 1) {
                service.errorReporter.accept("newPushToken failed " + response.errorBody, null);
                r = new SyncFailure();
            } else {
                r = new SyncRetry();
            }
        }
        // Only SyncSuccess and SyncRetry are mapped explicitly; every other outcome, including
        // SyncFailure, becomes Result.failure().
        if (r instanceof SyncSuccess) {
            return Result.success();
        } else if (r instanceof SyncRetry) {
            return Result.retry();
        }
        return Result.failure();
    }
}
