/*
 * Callback interface that runs work against a connected Play services client and completes the
 * given task source.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a call on the connected Play services client.
 */
public interface RemoteCallHandler {
    void G(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource);
}
