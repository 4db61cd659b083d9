/*
 * Wraps a service start as a Callable so it can run on an executor; call() hands the stored
 * context and intent to the shared ServiceStarter and returns its result code, boxed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

/**
 * Kind 0 starts the messaging service for the intent and returns the start result code.
 */
public class ServiceStartCallable implements Callable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public ServiceStartCallable(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Object call() {
        return ServiceStarter.getInstance().startService(context, intent);
    }
}
