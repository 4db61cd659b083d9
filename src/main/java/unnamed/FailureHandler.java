/*
 * Forwards a failed task's exception to the stored callback, wrapped as a failure Outcome. Mode 0
 * and every other mode take the same path.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int mode;
    public final TaskResultListener callback;

    public FailureHandler(TaskResultListener listener, int mode) {
        this.mode = mode;
        this.callback = listener;
    }

    public final void onFailure(Exception exception) {
        int mode = this.mode;
        ResultListener callback = this.callback;
        switch (mode) {
            case 0:
                callback.onResult(Outcome.failure(exception));
                return;
            default:
                callback.onResult(Outcome.failure(exception));
                return;
        }
    }
}
