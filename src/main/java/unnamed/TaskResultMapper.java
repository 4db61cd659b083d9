/*
 * Loads source through owner's loader and registers the resulting TaskFuture with owner's tracker
 * under the code 15303 before returning it. kind only decides how the input is cast, to Void for 0
 * and to List for any other value; the input is not otherwise used.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzhcg;

import java.util.List;

public final class TaskResultMapper implements zzhcg {
    public final int kind;
    public final zzggt source;
    public final TaskOwner owner;

    public TaskResultMapper(TaskOwner owner, zzggt source, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final TaskResult zza(Object input) {
        int kind = this.kind;
        zzggt source = this.source;
        TaskOwner owner = this.owner;
        switch (kind) {
            case 0:
                Void ignored = (Void) input;
                TaskFuture taskFuture = owner.loader.load(source);
                owner.tracker.track(15303, taskFuture);
                return taskFuture;
            default:
                List list = (List) input;
                TaskFuture taskFuture2 = owner.loader.load(source);
                owner.tracker.track(15303, taskFuture2);
                return taskFuture2;
        }
    }
}
