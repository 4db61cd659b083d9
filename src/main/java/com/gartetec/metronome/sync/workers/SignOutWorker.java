package com.gartetec.metronome.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AccountService;
import unnamed.ApiCalls;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.ReasonMapper;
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

public class SignOutWorker extends Worker {

    public final String installationId;
    public final String token;

    public SignOutWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkData input = workerParams.b;
        this.installationId = input.getString("installation");
        this.token = input.getString("token");
    }

    /**
     * The keys installation and token must match the ones the constructor reads.
     */
    public static WorkData buildInputData(String id, String token) {
        Map<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("installation", id);
        dataMap.put("token", token);
        WorkData data = new WorkData(dataMap);
        WorkDataUtils.validateSize(data);
        return data;
    }

    @Override
    public final WorkResult doWork() {
        AccountService accountService = (AccountService) SyncComponents.get().remote;
        // The bearer credential is the token captured in the work input when the job was enqueued.
        ApiResponse response = ApiCalls.execute(
                ((ApiClient) accountService.client).api.signOut("Bearer " + token, installationId));
        // 0 succeeds, 1 fails for good, anything else is retried
        int outcome = ReasonMapper.ordinalOf(response.status);
        SyncOutcome r;
        if (outcome == 0) {
            r = new SyncSuccess();
        } else if (outcome == 1) {
            r = new SyncFailure();
        } else {
            r = new SyncRetry();
        }
        // Success and retry map straight to work results; any other outcome, unlogged, ends the
        // work as a failure.
        if (r instanceof SyncSuccess) {
            return new WorkSuccess();
        } else if (r instanceof SyncRetry) {
            return new WorkRetry();
        }
        return new WorkFailure();
    }
}
