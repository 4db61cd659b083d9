/*
 * Runnable around a zbc sign-in loader: run delegates to loader.a(). awaitClientsReady counts the
 * clients that begin sign-in and waits on the loader's j for that many permits. postResult hands a
 * result to the main thread through one lazily created Handler shared by all instances. The
 * constructor sets state to 1 and builds a RetryTask around a BackgroundTask that points back at
 * this object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.signin.internal.zbc;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignInLoadTask implements Runnable {
    /**
     * Volatile, so a write from one thread is seen by others; it starts at 1.
     */
    public volatile int state;

    public final AtomicBoolean connecting;

    public final AtomicBoolean started;

    public final RetryTask retryTask;

    public final zbc loader;

    public static Handler mainHandler;

    public SignInLoadTask(zbc loader) {
        this.loader = loader;
        this.state = 1;
        this.connecting = new AtomicBoolean();
        this.started = new AtomicBoolean();
        BackgroundTask handler_helper = new BackgroundTask(this, 2);
        this.retryTask = new RetryTask(this, handler_helper);
    }

    /**
     * Waits up to 5 seconds for one permit per client whose maybeSignIn(loader) is true; the acquire result
     * is ignored, so a timeout just returns.
     */
    public final void awaitClientsReady() {
        zbc loader = this.loader;
        int readyCount = 0;
        for (GoogleApiClient client : (Set<GoogleApiClient>) loader.k) {
            if (client.maybeSignIn(loader)) {
                readyCount++;
            }
        }
        try {
            loader.j.tryAcquire(readyCount, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException interruptedexception) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", interruptedexception);
            // Restores the interrupt flag the catch cleared, so callers further up still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    public final void postResult(Object t_result) {
        Handler handler;
        // Locking on the class ensures that concurrent first calls create only one main-looper
        // Handler.
        synchronized (SignInLoadTask.class) {
            handler = mainHandler;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                mainHandler = handler;
            }
        }

        // The PostedRunnable, built with code 12 and this task, runs on the main thread.
        handler.post(new PostedRunnable(12, this, t_result, false));
    }

    @Override
    public final void run() {
        loader.a();
    }
}
