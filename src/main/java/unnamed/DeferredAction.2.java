/*
 * Runs one of several deferred actions chosen by kind, with first and second as its operands.
 * Kinds 0 to 3, 6 and 7 hand a runnable built from the operands to an executor and return
 * UnitValue.INSTANCE. Kinds 4 and 5 pass an ObjectRef's value straight to a function. Kind 8 and
 * the default return a value built from a Context: a preferences file path or a SharedPreferences
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.concurrent.Executor;

public final class DeferredAction extends BaseTask implements Invocable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                ExecutorHolder holder = (ExecutorHolder) first;
                holder.getExecutor().execute(new PairRunnable(12, holder, (CredentialError) second));
                return UnitValue.INSTANCE;
            case 1:
                ExecutorHolder holder2 = (ExecutorHolder) first;
                holder2.getExecutor().execute(new PairRunnable(13, holder2, (ObjectRef) second));
                return UnitValue.INSTANCE;
            case 2:
                ExecutorHolder holder3 = (ExecutorHolder) first;
                holder3.getExecutor().execute(new ErrorRunnable(holder3, (CredentialFailure) second, 1));
                return UnitValue.INSTANCE;
            case 3:
                ExecutorHolder holder4 = (ExecutorHolder) first;
                holder4.getExecutor().execute(new PairRunnable(14, holder4, (CredentialOutcome) second));
                return UnitValue.INSTANCE;
            case 4:
                ((Function) first).invoke(((ObjectRef) second).value);
                return UnitValue.INSTANCE;
            case 5:
                ((ResultConsumer) first).invoke(((ObjectRef) second).value);
                return UnitValue.INSTANCE;
            case 6:
                CredentialController controller = (CredentialController) first;
                CredentialResponse response = (CredentialResponse) second;
                Executor executor = controller.executor;
                // If no executor has been set on the controller, the call fails here before
                // anything is queued.
                if (executor == null) {
                    Checks.throwUninitialized("executor");
                    throw null;
                }
                executor.execute(new PairRunnable(17, controller, response));
                return UnitValue.INSTANCE;
            case 7:
                // The log line comes before the execute call, so it is written even if the
                // executor then rejects the runnable.
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!");
                ((Executor) first).execute(new CallbackRunnable((CredentialCallback) second, 18));
                return UnitValue.INSTANCE;
            case 8:
                // For a name of settings this gives datastore/settings.preferences_pb under the
                // application context's files directory.
                return new File(((Context) first).getApplicationContext().getFilesDir(), "datastore/".concat(((DataStoreName) second).name.concat(".preferences_pb")));
            default:
                // Mode 0 is Context.MODE_PRIVATE; the second operand is used directly as the
                // preferences file name.
                SharedPreferences sharedPreferences = ((Context) first).getSharedPreferences((String) second, 0);
                return sharedPreferences;
        }
    }
}
