package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiCalls;
import unnamed.ApiResponse;
import unnamed.PatternHolder;
import unnamed.PushTokenBody;
import unnamed.PushTokenService;
import unnamed.ReasonMapper;
import unnamed.SyncApi;
import unnamed.SyncComponents;
import unnamed.SyncFailure;
import unnamed.SyncOutcome;
import unnamed.SyncRetry;
import unnamed.SyncSuccess;
import unnamed.WorkData;
import unnamed.WorkDataUtils;
import unnamed.WorkFailure;
import unnamed.WorkResult;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;

public class NewPushTokenWorker extends Worker {

    public final String token;
    public final String installationId;

    public NewPushTokenWorker(
            Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkData input = workerParams.b;
        token = input.getString("token");
        installationId = input.getString("id");
    }

    /**
     * The keys id and token must match the ones the constructor reads.
     */
    public static WorkData buildInputData(String id, String token) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("id", id);
        dataMap.put("token", token);
        WorkData data = new WorkData(dataMap);
        WorkDataUtils.validateSize(data);
        return data;
    }

    @Override
    public final WorkResult doWork() {
        PushTokenService service = (PushTokenService) SyncComponents.get().dataSource;
        String accessToken = ((PatternHolder) service.tokenProvider).getAccessToken(false, false);
        SyncOutcome r;
        // Without an access token the call is never made, and the work fails with no retry.
        if (accessToken == null) {
            r = new SyncFailure();
        } else {
            SyncApi api = service.client.api;
            String authorization = "Bearer ".concat(accessToken);
            PushTokenBody body = new PushTokenBody(token);
            ApiResponse response = ApiCalls.execute(api.newPushToken(authorization, installationId, body));
            // 0 succeeds, 1 fails for good, anything else is retried
            int outcome = ReasonMapper.ordinalOf(response.status);
            if (outcome == 0) {
                r = new SyncSuccess();
            } else if (outcome == 1) {
                // Only permanent failures are logged; retried ones are not.
                service.logger.accept("newPushToken failed " + response.error, null);
                r = new SyncFailure();
            } else {
                r = new SyncRetry();
            }
        }
        // Success and retry map straight to work results; every other outcome ends the work as a
        // failure.
        if (r instanceof SyncSuccess) {
            return new WorkSuccess();
        } else if (r instanceof SyncRetry) {
            return new WorkRetry();
        }
        return new WorkFailure();
    }
}
