/*
 * Signs an installation out on the server. Its input stores the installation id under
 * "installation" and a token under "token". doWork calls the logout endpoint with that token as
 * the bearer credential, goes through fetchWithRetry, and maps the result to success, retry or
 * failure. Unlike the push-token worker, it takes no token from the token provider and reports no
 * failure details.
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
import unnamed.SyncFailure;
import unnamed.SyncOutcome;
import unnamed.SyncRetry;
import unnamed.SyncSuccess;

public class SignOutWorker extends Worker {

    public final String installationId;
    public final String token;

    public SignOutWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Data input = workerParams.getInputData();
        this.installationId = input.getString("installation");
        this.token = input.getString("token");
    }

    public static Data buildInputData(String id, String token) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("installation", id);
        dataMap.put("token", token);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        return data;
    }

    @Override
    public final Result doWork() {
        MetronomeUi accountService = MetronomeUi.get(getApplicationContext());
        // The bearer credential comes straight from the input data, so this call does not consult
        // the app's token provider.
        HttpResult response = CommonUtil.fetchWithRetry(
                accountService.api().logout("Bearer " + token, installationId));
        // 0 succeeds, 1 fails for good, anything else is retried
        int outcome = response.kind - 1;
        SyncOutcome r;
        if (outcome == 0) {
            r = new SyncSuccess();
        } else if (outcome == 1) {
            r = new SyncFailure();
        } else {
            r = new SyncRetry();
        }
        if (r instanceof SyncSuccess) {
            return Result.success();
        } else if (r instanceof SyncRetry) {
            return Result.retry();
        }
        return Result.failure();
    }
}
