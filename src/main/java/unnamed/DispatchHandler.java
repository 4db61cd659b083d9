/*
 * Handles one install-referrer connection for a tracker. As the state listener it moves the setup
 * result onto the tracker's executor, where handleResult stores referrer or error JSON and ends
 * the connection. As a Runnable it is the timeout task, which ends a connection still pending.
 * Both paths only act while the client is still the tracker's active connection, so whichever of
 * the result and the timeout runs second does nothing.
 */
package unnamed;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Install-referrer connection handling for an InstallReferrerTracker (kind 8). As a listener it
 * stores the result and ends the connection; with timedOut set it is the 30 s timeout task, which
 * ends a connection that never answered. Work moves to the tracker's executor.
 */
public final class DispatchHandler implements InstallReferrerStateListener, Runnable {
    public final int kind;
    public final InstallReferrerTracker tracker;
    public final InstallReferrerClient client;
    public final boolean timedOut;

    public DispatchHandler(int kind, InstallReferrerTracker tracker, InstallReferrerClient client,
            boolean timedOut) {
        this.kind = kind;
        this.tracker = tracker;
        this.client = client;
        this.timedOut = timedOut;
    }

    @Override
    public final void onInstallReferrerSetupFinished(final int responseCode) {
        try {
            // The result is handled on the tracker's executor, not on the thread the client calls
            // back on.
            tracker.executor.execute(new Runnable() {
                @Override
                public void run() {
                    handleResult(responseCode);
                }
            });
        } catch (RejectedExecutionException e) {
            // If the executor refuses the work, the connection is ended right away so it is not
            // left open.
            tracker.disconnect(client);
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // Nothing stored; the next app start connects again.
    }

    // Timeout: a connection still pending is ended without storing anything.
    @Override
    public final void run() {
        // The identity check makes the timeout do nothing once the result has ended this
        // connection or a newer one became active.
        if (client == tracker.activeConnection) {
            tracker.disconnect(client);
        }
    }

    public final void handleResult(int responseCode) {
        // The same check drops a result that arrives after the timeout, or after a newer
        // connection took over.
        if (client != tracker.activeConnection) {
            return;
        }
        JSONObject info = null;
        try {
            // OK stores the referrer details; DEVELOPER_ERROR stores error JSON; any other code
            // leaves info null.
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerDetails details = client.getInstallReferrer();
                info = InstallReferrerTracker.buildReferrerJson(details);
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR) {
                info = InstallReferrerTracker.buildErrorJson();
            }
        } catch (JSONException | RuntimeException | android.os.RemoteException e) {
            // A failed read or JSON build stores nothing, as if no answer came.
            info = null;
        }
        // Unavailable service or unsupported feature: nothing is stored, so a later start retries.
        if (info != null) {
            tracker.settings.write(info);
        }
        // Every path that passes the identity check ends the connection, whether anything was
        // stored or not.
        tracker.disconnect(client);
    }
}
