/*
 * Binds the metronome service between connect() and disconnect() and keeps the binder it receives.
 * attach() must run first, because connect() does nothing without an application. The flag bound
 * makes connect and disconnect idempotent, and the binder is null until the system calls
 * onServiceConnected.
 */
package unnamed;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds a screen to the metronome service while the screen is started. The pending intent reopens
 * the screen from the service's notification; starter starts the service itself when playback
 * begins. bindService answers false while the service is not declared, and nothing is bound.
 */
public final class ServiceConnector implements ServiceConnection {
    /**
     * The service is named by a string, so ComponentName resolves it only when binding is
     * attempted.
     */
    public static final String SERVICE_CLASS = "com.melvario.metronome.MetronomeService";

    public Application application;
    public PendingIntent contentIntent;
    public InsetListener starter;
    public IBinder binder;
    public boolean bound;

    public final void attach(Application application, PendingIntent contentIntent, InsetListener starter) {
        this.application = application;
        this.contentIntent = contentIntent;
        this.starter = starter;
    }

    public final void connect() {
        // Skipping the bind when already bound stops a second bind on the same connection.
        if (application == null || bound) {
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(application, SERVICE_CLASS));
        // Records the result of bindService. When it is false, bound stays false and disconnect()
        // will not call unbindService.
        bound = application.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public final void disconnect() {
        // unbindService throws for a connection that is not bound, so the call is guarded by the
        // flag.
        if (bound) {
            application.unbindService(this);
            bound = false;
        }
        // Cleared in every case, so a stale binder is never kept after disconnecting.
        binder = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Arrives asynchronously after connect(), so callers must check binder for null.
        this.binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the binder is dropped here. bound stays true, so disconnect() still unbinds.
        this.binder = null;
    }
}
