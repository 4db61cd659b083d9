/*
 * Callable that forwards to one of three zzggu sources held by a TaskDependencies owner, chosen by
 * taskId, and returns what that source's zzb call returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggu;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable
{
    public final TaskDependencies owner;
    public final int taskId;
    
    public ResultCallable(final TaskDependencies owner, final int taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }
    
    @Override
    public final Object call() {
        // The switch is on taskId - 1, so taskId 2, 3 and 4 select the primary, secondary and
        // tertiary source. Every other id, 1 included, goes to EventType.unreachable and yields
        // null if that returns.
        return switch (taskId - 1) {
            case 1 -> (zzggu) owner.primarySource.zzb();
            case 2 -> (zzggu) owner.secondarySource.zzb();
            case 3 -> (zzggu) owner.tertiarySource.zzb();
            default -> {
                EventType.unreachable();
                yield null;
            }
        };
    }
}
