/*
 * Resolves scheduler instances once, in the static initializer, checking each holder's instance
 * with Objects.requireNonNull. Only the default and single schedulers are kept in fields. Any
 * failure is passed through ErrorWrapper.wrap and thrown, so the class fails to initialize.
 */
package unnamed;

import j$.util.Objects;

public abstract class SchedulerDefaults {

    public static final PoolScheduler defaultScheduler;

    public static final TaskFactory singleScheduler;

    static {
        // The main and shared holders are only checked for null, never stored.
        try {
            Objects.requireNonNull(MainSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            throw ErrorWrapper.wrap(th);
        }
        PoolScheduler a2;
        try {
            a2 = DefaultSchedulerHolder.instance;
            Objects.requireNonNull(a2, "Scheduler Supplier result can't be null");
        } catch (Throwable th2) {
            throw ErrorWrapper.wrap(th2);
        }
        defaultScheduler = a2;
        TaskFactory a3;
        try {
            a3 = SingleSchedulerHolder.instance;
            Objects.requireNonNull(a3, "Scheduler Supplier result can't be null");
        } catch (Throwable th3) {
            throw ErrorWrapper.wrap(th3);
        }
        singleScheduler = a3;
        int i = SchedulerConfig.value;
        try {
            Objects.requireNonNull(SharedInstances.shared, "Scheduler Supplier result can't be null");
        } catch (Throwable th4) {
            throw ErrorWrapper.wrap(th4);
        }
    }
}
