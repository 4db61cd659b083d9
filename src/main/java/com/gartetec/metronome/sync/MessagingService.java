/*
 * Turns Firebase Cloud Messaging callbacks into background sync work. A new push token is queued
 * as a unique job carrying the installation id and the token. Deleted messages, or a data message
 * of type "SYNC", request a full sync. A message of type "INC" that has a payload and firebaseId
 * is queued as an incremental update job. syncPushToken asks Firebase for the current token and
 * hands it to a listener once the fetch succeeds.
 */
package com.gartetec.metronome.sync;

import android.content.Context;
import android.os.BaseBundle;

import androidx.collection.ArrayMap;
import androidx.work.Constraints;
import androidx.work.Data;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartetec.metronome.sync.workers.IncrementalUpdateWorker;
import com.gartetec.metronome.sync.workers.NewPushTokenWorker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.MetronomeUi;
import unnamed.PushTokenListener;
import unnamed.SyncSettings;

public class MessagingService extends FirebaseMessagingService {

    public static final int DEFAULT_ID = 0;

    @Override
    public final void onNewToken(String newToken) {
        final MetronomeUi metronomeUi = MetronomeUi.get(this);
        // The fixed unique name "JobNewPushToken" gives every token change the same job identity,
        // and the input pairs the installation id from the sync settings with the new token.
        metronomeUi.enqueueUniqueJob(
                NewPushTokenWorker.class,
                "JobNewPushToken",
                NewPushTokenWorker.buildInputData(
                        ((SyncSettings) metronomeUi.settings).getInstallationId(), newToken),
                MetronomeUi.syncConstraints(),
                true);
    }

    @Override
    public final void onDeletedMessages() {
        // Firebase calls this when pending messages were dropped, so incremental updates may have
        // been lost and only a full sync can restore a consistent state.
        MetronomeUi.get(this).requestSync(true);
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // When the message has no parsed data map, it is rebuilt from the raw bundle and stored
        // back on the message, so later reads get the same map.
        if (message.data == null) {
            // Collect the string extras that are not reserved by the messaging service
            BaseBundle bundle = message.bundle;
            ArrayMap<String, String> extras = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Only user-defined string extras are kept: keys starting "google." or "gcm.",
                    // and "from", "message_type" and "collapse_key", are dropped, and non-string
                    // values are skipped, so "google.sent_time" is excluded but "type" is kept.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        extras.put(key, stringValue);
                    }
                }
            }
            message.data = extras;
        }
        Map<String, String> data = new HashMap<>(message.data);
        String type = data.get("type");
        String payload = data.get("payload");
        String firebaseId = data.get("firebaseId");

        // All three fields must be present; a message missing any of them, or with an unknown
        // type, is ignored without any work being queued.
        if (payload != null && type != null && firebaseId != null) {
            if ("INC".equals(type)) {
                final MetronomeUi metronomeUi = MetronomeUi.get(this);
                Map<String, Object> dataMap = new LinkedHashMap<>();
                dataMap.put("firebaseId", firebaseId);
                dataMap.put("payload", payload);
                Data inputData = new Data(dataMap);
                // Serialising the data checks it against WorkManager's size limit, so an oversized
                // payload throws here, before anything is enqueued.
                Data.toByteArrayInternal(inputData);
                // No constraints are set, so the job need not wait for a network, since the update
                // it applies arrives inside the message itself.
                metronomeUi.enqueueUniqueJob(
                        IncrementalUpdateWorker.class,
                        "JobIncremental",
                        inputData,
                        Constraints.NONE,
                        true);

            } else if ("SYNC".equals(type)) {
                MetronomeUi.get(this).requestSync(true);
            }
        }
    }

    public static void syncPushToken(final Context context) {
        FirebaseMessaging messaging;
        // getInstance is called while holding the FirebaseMessaging class lock, so concurrent
        // callers go through it one at a time.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
        // Fetch the current token on the messaging executor and hand it to the listener
        Task<String> tokenTask = messaging.getToken();
        // Only the success path has a listener; it receives the token string from the finished
        // task.
        tokenTask.addOnSuccessListener(new PushTokenListener(context));
    }

}
