/*
 * Runs when the push-token lookup succeeds and queues a background job that uploads the new token
 * together with this installation's id.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.gartetec.metronome.sync.workers.NewPushTokenWorker;

/**
 * Receives the current push token and has it uploaded, like MessagingService.onNewToken.
 */
public final class PushTokenListener implements OnSuccessListener<String> {
    public final Context context;

    public PushTokenListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String token) {
        MetronomeUi metronomeUi = MetronomeUi.get(context);
        // The job runs under the shared sync constraints and is always enqueued under the fixed
        // name "JobNewPushToken".
        metronomeUi.enqueueUniqueJob(
                NewPushTokenWorker.class,
                "JobNewPushToken",
                NewPushTokenWorker.buildInputData(metronomeUi.settings.getInstallationId(), token),
                MetronomeUi.syncConstraints(),
                true);
    }
}
