/*
 * Produces a TopicSubscriber over a TopicStore shared by the whole process. The store is cached
 * through a WeakReference under the TopicStore class lock, so concurrent calls share one live
 * store. A store that has been garbage-collected is rebuilt from the same preference file on the
 * next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdCallable implements Callable {
    public final RpcClient context;

    public final FirebaseMessaging messaging;

    public final ScheduledThreadPoolExecutor executor;
    public final Context appContext;

    public final AppMetadata metadata;


    public InstanceIdCallable(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, FirebaseMessaging firebaseMessaging, AppMetadata metadata, RpcClient rpc) {
        this.appContext = context;
        this.executor = scheduledThreadPoolExecutor;
        this.messaging = firebaseMessaging;
        this.metadata = metadata;
        this.context = rpc;
    }

    @Override
    public final Object call() {
        TopicStore store;
        // The class lock is held across both the check and the creation, so two threads cannot
        // each build and publish a store.
        synchronized (TopicStore.class) {
            Reference reference = TopicStore.instance;
            if (reference != null) {
                store = (TopicStore) reference.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new TopicStore(sharedPreferences, this.executor);
                // initialize runs before the reference is published, so no other caller gets an
                // uninitialized store.
                store.initialize();
                TopicStore.instance = new WeakReference<>(store);
            }
        }
        return new TopicSubscriber(this.messaging, this.metadata, store, this.context, this.appContext, this.executor);
    }
}
