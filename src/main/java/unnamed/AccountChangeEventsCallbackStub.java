/*
 * Callback stub built with the IGetAccountChangeEventsCallback interface descriptor, which keeps
 * the TaskCompletionSource it was given in a public final field.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AccountChangeEventsCallbackStub extends zzl {
    public final TaskCompletionSource completionSource;

    public AccountChangeEventsCallbackStub(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.auth.account.data.IGetAccountChangeEventsCallback");
        this.completionSource = taskCompletionSource;
    }
}
