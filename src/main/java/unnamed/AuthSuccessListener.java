/*
 * A Google Play services success callback that passes whatever result it gets straight to the
 * task's setResult; kind does not change this.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands a successful auth step's result to its task.
 */
public class AuthSuccessListener implements OnSuccessListener {
    public final AuthTask task;
    public final int kind;

    public AuthSuccessListener(AuthTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        task.setResult(result);
    }
}
