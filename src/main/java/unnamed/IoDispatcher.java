/*
 * Singleton dispatcher that sends every task to the shared scheduler with its first flag set,
 * adding the second flag only from dispatchYield; limitedParallelism passes n to
 * ParallelismChecks.check and returns this same instance once n reaches
 * SchedulerLimits.maxParallelism.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        SchedulerHolder.INSTANCE.scheduler.dispatch(true, false, runnable);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        SchedulerHolder.INSTANCE.scheduler.dispatch(true, true, runnable);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int n) {
        ParallelismChecks.check(n);
        if (n >= SchedulerLimits.maxParallelism) {
            return this;
        }
        return super.limitedParallelism(n);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
