/*
 * A deferred task whose invoke runs one action picked by type, casting its two untyped arguments
 * differently in each case. Types 0, 1 and 4 work on local state: removing a result listener from
 * a subscription set, scheduling song creation, and dropping a network constraint listener. These
 * three return UnitResult.INSTANCE. Types 2, 3 and any other type pass both arguments to static
 * methods in the com.inmobi.media package and return their results.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.inmobi.media.Gp;
import com.inmobi.media.Hp;
import com.inmobi.media.Nq;
import com.inmobi.media.Oq;

import java.util.Map;
import java.util.UUID;

public final class TaskInvoker implements Invoker {
    public final int type;
    public final Object primary;
    public final Object secondary;

    public TaskInvoker(int i, Object primary, Object secondary) {
        this.type = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    private final Object unregisterSharedCallback() {
        ConstraintListener listener = (ConstraintListener) this.primary;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.secondary;
        // Holding the shared lock makes the removal and the empty check a single step for every
        // thread that uses this lock.
        synchronized (SharedNetworkCallback.LOCK) {
            Map callbacks = SharedNetworkCallback.callbacks;
            callbacks.remove(listener);
            // Last listener gone: drop the shared network callback and its cached state
            if (callbacks.isEmpty()) {
                WorkLogger.get().log(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.networkCallback);
                // Clearing the cached values and the registered flag lets the next listener
                // register a fresh callback.
                SharedNetworkCallback.cachedResult = null;
                SharedNetworkCallback.cachedState = null;
                SharedNetworkCallback.registered = false;
            }
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                SubscriptionOwner subscriptionOwner = (SubscriptionOwner) primary;
                ResultDispatcher resultDispatcher = (ResultDispatcher) secondary;
                SubscriptionSet subscriptionSet = subscriptionOwner.subscriptions;
                synchronized (subscriptionSet.lock) {
                    // Release happens only when this call actually removed the dispatcher and left
                    // the set empty, so removing the same dispatcher twice releases only once.
                    if (subscriptionSet.listeners.remove(resultDispatcher) && subscriptionSet.listeners.isEmpty()) {
                        subscriptionSet.release();
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                SongCreateRequest songCreateRequest = (SongCreateRequest) primary;
                TransactionExecutor transactionExecutor = songCreateRequest.executor;
                // The new song's UUID is passed into the task, which goes to the transaction
                // executor. notifyChanged is called as soon as execute returns, without waiting
                // here for the task.
                SongCreateTask action = new SongCreateTask(6, songCreateRequest, (UUID) secondary);
                transactionExecutor.execute(new TaskRunnable(action, 14));
                SongNotifier.notifyChanged(songCreateRequest.config, songCreateRequest.executor, songCreateRequest.targets);
                return UnitResult.INSTANCE;
            }
            case 2:
                return Hp.a((View) primary, (Gp) secondary);
            case 3:
                return Oq.a((View) primary, (Nq) secondary);
            case 4:
                return unregisterSharedCallback();
            default:
                return com.inmobi.media.r.a((Context) primary, (com.inmobi.media.l) secondary);
        }
    }
}
