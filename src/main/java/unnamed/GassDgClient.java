/*
 * Requests one response from a Google Play services client running on a dedicated HandlerThread
 * and puts the result into a blocking queue. The constructor starts the thread, records the start
 * time and begins connecting. When the connection succeeds, one request is sent using the package
 * name, the client name and request.a. When the connection is suspended or fails, an empty zzfzw
 * is queued instead. Each outcome reports an event code together with the milliseconds elapsed
 * since construction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbei;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzw;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassDgClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final String packageName;
    public final zzbei request;
    public final String clientName;
    public final zzfyi reporter;
    public final HandlerThread handlerThread;
    public final long startTime;
    public final zzfzk client;
    /**
     * Created with no capacity limit, so put in the callbacks does not wait for a consumer.
     */
    public final LinkedBlockingQueue<zzfzw> queue;

    public GassDgClient(Context context, zzbei request, String packageName, String clientName, zzfyi reporter) {
        this.packageName = packageName;
        this.request = request;
        this.clientName = clientName;
        this.reporter = reporter;
        HandlerThread handlerThread = new HandlerThread("GassDGClient");
        this.handlerThread = handlerThread;
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not running.
        handlerThread.start();
        this.startTime = System.currentTimeMillis();
        // This object is registered as both the connection callback and the failure listener.
        this.client = new zzfzk(19621000, context, handlerThread.getLooper(), this, this);
        this.queue = new LinkedBlockingQueue<>();
        this.client.checkAvailabilityAndConnect();
    }

    public final void disconnectClient() {
        zzfzk client = this.client;
        if (client != null) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
        }
    }

    /**
     * Does nothing when no reporter was given; the elapsed time is measured from startMillis to
     * now.
     */
    public final void report(int eventCode, long startMillis, Exception exception) {
        zzfyi reporter = this.reporter;
        if (reporter != null) {
            reporter.c(eventCode, System.currentTimeMillis() - startMillis, exception);
        }
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        zzfzp service;
        long start = this.startTime;
        HandlerThread handlerThread = this.handlerThread;
        try {
            // If the service cannot be obtained, service stays null and the method returns without
            // queuing, disconnecting or quitting the thread.
            service = (zzfzp) this.client.getService();
        } catch (DeadObjectException | IllegalStateException e) {
            service = null;
        }
        if (service != null) {
            try {
                String packageName = this.packageName;
                String clientName = this.clientName;
                zzbei request = this.request;
                zzfzu requestInfo = new zzfzu(1, 1, packageName, clientName, request.a);
                Parcel parcel = service.u();
                zzbew.c(parcel, requestInfo);
                Parcel reply = service.H(parcel, 3);
                zzfzw response = (zzfzw) zzbew.b(reply, zzfzw.CREATOR);
                // The reply parcel is recycled after the response has been read from it and before
                // the response is queued.
                reply.recycle();
                report(5011, start, null);
                this.queue.put(response);
            } catch (Throwable e) {
                try {
                    report(2010, start, new Exception(e));
                } catch (Throwable th) {
                    disconnectClient();
                    handlerThread.quit();
                    throw th;
                }
            }
            disconnectClient();
            handlerThread.quit();
        }
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnectionSuspended(int i) {
        try {
            report(4011, this.startTime, null);
            // An empty zzfzw is queued so this outcome still arrives through the queue; an
            // interrupt during the put is swallowed.
            this.queue.put(new zzfzw());
        } catch (InterruptedException e) {
        }
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener
    public final void u(ConnectionResult connectionResult) {
        try {
            report(4012, this.startTime, null);
            this.queue.put(new zzfzw());
        } catch (InterruptedException e) {
        }
    }
}
