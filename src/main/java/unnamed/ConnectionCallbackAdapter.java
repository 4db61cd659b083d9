/*
 * Reacts to a client connection by submitting a BoundCall to the executor zzcgj.a. The BoundCall
 * is built from the owner's a, the listener and the future. It then registers a BoundRunnable on
 * that future, so follow-up work runs with the submitted task.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzbhr;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzhbu;

public final class ConnectionCallbackAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzbhr listener;
    public final ResultFuture scheduler;
    public final zzbib owner;

    public ConnectionCallbackAdapter(zzbib owner, zzbhr listener, ResultFuture scheduler) {
        this.listener = listener;
        this.scheduler = scheduler;
        this.owner = owner;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        zzbib owner = this.owner;
        // The owner's b is checked and set under the lock on its d, so repeated or concurrent
        // onConnected calls start the work at most once. b is set before the null check, so the
        // once-only rule holds even when no a is present.
        synchronized (owner.d) {
            if (owner.b) {
                return;
            }
            owner.b = true;
            zzbhq client = owner.a;
            if (client == null) {
                return;
            }
            zzhbu executor = zzcgj.a;
            zzbhr listener = this.listener;
            zzcgo result = this.scheduler;
            TaskResult task = executor.a0(new BoundCall(this, client, listener, result, 9));
            // This is registered only after submission, so the runnable can be handed the returned
            // task together with the future.
            result.a.b(new BoundRunnable(6, result, task), zzcgj.h);
        }
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnectionSuspended(int i) {
    }
}
