/*
 * Function-reference object for JobCore.onAwaitInternalRegFunc. Its invoke starts the job and
 * registers an AwaitCompletionNode on its completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SelectAwaitFunction extends FunctionRef implements TriFunction {
    public static final SelectAwaitFunction INSTANCE = new SelectAwaitFunction(3, JobCore.class, "onAwaitInternalRegFunc",
            "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        JobCore job = (JobCore) obj;
        // The second argument must be null; anything else raises ClassCastException.
        if (obj2 != null) {
            throw new ClassCastException();
        }
        AtomicReferenceFieldUpdater updater = JobCore.stateUpdater;
        Object state;
        // Re-reads the state and retries while tryStart returns a negative value, so each retry
        // works against the newest state.
        do {
            state = job.currentState();
            if (!(state instanceof IncompleteState)) {
                throw null;
            }
        } while (job.tryStart(state) < 0);
        JobHelpers.onCompletion(job, true, new AwaitCompletionNode(job));
        throw null;
    }

    public SelectAwaitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
