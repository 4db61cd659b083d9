/*
 * Continues a finished Play services task, chosen by kind. Kind 14 turns a finished sign-out into
 * deleting the user held as owner, whatever the earlier task's outcome. Every other kind treats
 * owner as a MultiTypeHolder and arg as the scope string.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

/**
 * Kind 16 (MultiTypeHolder.getTokenTask): once the configuration request is done, its task is
 * kept in the holder's cache under the scope (guarded by the holder's lock), so the next token
 * request for the scope reuses it; a failed request is passed on and not cached.
 */
public final class TaskContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object arg;

    // Kind 14: owner is the FirebaseUser to delete.
    public TaskContinuation(Object owner, int kind) {
        this(kind, owner, null);
    }

    public TaskContinuation(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object then(Task task) {
        // Kind 14 (account deletion): once the providers are signed out, the user is deleted.
        if (kind == 14) {
            return ((com.google.firebase.auth.FirebaseUser) owner).delete();
        }
        // A failed task is rewrapped as a failed task, with a generic exception when it carried
        // none, and the holder's map is never touched.
        if (!task.isSuccessful()) {
            Exception error = task.getException();
            return Tasks.forException(error != null ? error : new Exception("Request failed"));
        }
        MultiTypeHolder holder = (MultiTypeHolder) owner;
        // primary is the lock object and secondary the map from scope to task. A second put for
        // the same scope replaces the earlier task.
        synchronized (holder.primary) {
            ((HashMap) holder.secondary).put((String) arg, task);
        }
        return task;
    }
}
