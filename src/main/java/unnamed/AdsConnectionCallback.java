/*
 * Connection callback that, on the first onConnected for its client, submits work built from the
 * stored request and future to the executor in zzcgj.a and then attaches a follow-up ListenerTask
 * to the future. The client's b flag, read and set while synchronized on the client's d field,
 * keeps a second onConnected from submitting again. Suspension is ignored.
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

public final class AdsConnectionCallback implements BaseGmsClient.BaseConnectionCallbacks {
   public final zzbhr request;
   public final CancelAwareFuture future;
   public final zzbib client;

   public AdsConnectionCallback(zzbib client, zzbhr request, CancelAwareFuture future) {
      super();
      this.request = request;
      this.future = future;
      this.client = client;
   }

   @Override
   public final void onConnectionSuspended(int cause) {
   }

   @Override
   public final void onConnected(Bundle bundle) {
      zzbib adClient = this.client;
      synchronized (adClient.d) {
         if (!adClient.b) {
            // The flag is set before the null check below, so a null service still stops any later
            // onConnected from submitting.
            adClient.b = true;
            zzbhq service = adClient.a;
            if (service == null) {
               return;
            }
            zzhbu executor = zzcgj.a;
            zzbhr adRequest = this.request;
            zzcgo result = this.future;
            FutureResult task = executor.a0(new DeferredTask(this, service, adRequest, result, 9));
            // The ListenerTask holds both the future and the returned task, and is handed to the
            // future's a field together with the executor from zzcgj.h.
            ListenerTask completion = new ListenerTask(6, result, task);
            MainExecutor callbackExecutor = zzcgj.h;
            result.a.b(completion, callbackExecutor);
            return;
         }
      }
   }
}
