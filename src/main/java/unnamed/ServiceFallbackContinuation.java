/*
 * Task continuation that retries a refused background start through a bound service and maps that
 * path to result 403. Below Android O, or for any result other than 402, the incoming task is
 * returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * When a background start was refused (402), sends the intent through the bound service
 * instead and answers 403; other results pass through.
 */
public class ServiceFallbackContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean isForeground;

    public ServiceFallbackContinuation(Context context, Intent intent, boolean isForeground) {
        this.context = context;
        this.intent = intent;
        this.isForeground = isForeground;
    }

    @Override
    public Object then(Task task) {
        // Results are read as Integer, so the incoming task must have succeeded with an integer
        // result.
        if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        // The continuation never reads the bind task's result, so the answer is 403 whether the
        // bind succeeded or failed.
        return BaseDataSource.bindService(context, intent, isForeground).continueWith(new TaskExecutor(0), new Continuation() {
            @Override
            public Object then(Task ignored) {
                return 403;
            }
        });
    }
}
