/*
 * Managed resource holding a timestamp, registered with its task info's source and a new id from a
 * shared counter; releasing it does nothing.
 */
package unnamed;

public class TimedTask extends ManagedResource {
    public final long timestamp;

    public TimedTask(long timestamp, long j, String str, TaskInfo taskInfo) {
        super(taskInfo.source, IdGenerator.counter.incrementAndGet());
        this.timestamp = timestamp;
    }

    @Override
    public final void releaseResources() {
    }
}
