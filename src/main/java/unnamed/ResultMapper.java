/*
 * A Play services Task Continuation whose then ignores both the task and kind and always returns
 * -1, whatever the task's outcome.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Kind 11 maps a delivered intent to result code -1.
 */
public class ResultMapper implements Continuation {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return -1;
    }
}
