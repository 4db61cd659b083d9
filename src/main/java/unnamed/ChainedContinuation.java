/*
 * A Task continuation chosen by kind. Kind 18 returns the incoming task unchanged. Every other
 * kind always yields a failed task: the prior failure is passed on, with a generic exception when
 * that task carried none, and a successful configuration task still ends with a "not available"
 * failure. owner and action are stored but not read in then.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

/**
 * MultiTypeHolder.getTokenWithRecaptcha: runs the action on the configured client once the
 * configuration task is done. Without a reCAPTCHA client in this build, the failure of the
 * configuration task is passed on, and a finished one yields no token. Kind 18 holds an ad
 * view's pending click (see its constructor) and passes tasks on unchanged.
 */
public final class ChainedContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object action;

    public ChainedContinuation(MultiTypeHolder owner, RecaptchaAction action) {
        this.kind = 0;
        this.owner = owner;
        this.action = action;
    }

    // Kind 18: an ad view's pending click, kept with the ad source and its component
    // (play-services-ads internals, MultiTypeHolder.zza(View)).
    public ChainedContinuation(int kind, Object owner, Object action) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public Object then(Task task) {
        // The Task itself is returned, not its result, so callers chaining this continuation
        // receive the original task.
        if (kind == 18) {
            return task;
        }
        if (!task.isSuccessful()) {
            Exception error = task.getException();
            // A failed task can lack an exception, so a generic one is substituted to keep the
            // failure non-null.
            return Tasks.forException(error != null ? error : new Exception("Request failed"));
        }
        return Tasks.forException(new Exception("reCAPTCHA is not available"));
    }
}
