/*
 * Callback that holds a task completion source and passes the credential list callback interface
 * descriptor to its zzf superclass.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CredentialListCallback extends zzf {
    public final TaskCompletionSource taskSource;

    public CredentialListCallback(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.fido.fido2.api.ICredentialListCallback");
        this.taskSource = taskCompletionSource;
    }
}
