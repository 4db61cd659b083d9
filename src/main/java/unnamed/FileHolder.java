/*
 * Immutable holder of the RxJava Scheduler on which a source delivers to its subscribers.
 */
package unnamed;

/**
 * A source's delivery settings: the scheduler its subscribers are told on.
 */
public final class FileHolder {
    public final io.reactivex.rxjava3.core.Scheduler scheduler;

    public FileHolder(io.reactivex.rxjava3.core.Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
