/*
 * Reports whether the device has an active network connection and runs its other work as tasks on
 * the shared AsyncTask serial executor. isReady and prepare each only queue a ConnectivityTask,
 * with modes 0 and 1, and return without waiting, while isNetworkConnected asks the
 * ConnectivityManager supplied by the provider.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ConnectivityMonitorImpl implements Readiness {

    @Override
    public final boolean isReady() {
        ConnectivityTask task = new ConnectivityTask(this, 0);
        serialExecutor.execute(task);
        // Returns true immediately, before the queued task has run.
        return true;
    }
    /**
     * Volatile, so a write on one thread is seen by reads on others without locking.
     */
    public volatile boolean registered;
    public volatile boolean pendingCheck;
    @Override
    public final void prepare() {
        ConnectivityTask task = new ConnectivityTask(this, 1);
        serialExecutor.execute(task);
    }

    public final boolean isNetworkConnected() {
        NetworkInfo networkInfo;
        try {
            networkInfo =
                    ((ConnectivityManager) connectivityManagerProvider.get()).getActiveNetworkInfo();
        } catch (RuntimeException ex) {
            // Level 5 is Log.WARN.
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", ex);
            }

            // A failing lookup is treated as connected rather than offline.
            return true;
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Runs queued tasks one at a time, in submission order, across the whole process.
     */
    public static final Executor serialExecutor = AsyncTask.SERIAL_EXECUTOR;
    public final Context appContext;
    public final ContextProvider connectivityManagerProvider;
    public final ConnectivityCallback connectivityChecker;
    public final ConnectivityListener listener;

    public ConnectivityMonitorImpl(Context context, ContextProvider connectivityManagerProvider, ConnectivityListener listener) {
        this.connectivityChecker = new ConnectivityCallback(this, 3);
        // Keeps the application context rather than the one passed in, so the monitor does not
        // hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.listener = listener;
    }

}
