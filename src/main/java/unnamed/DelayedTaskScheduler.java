/*
 * Schedules a BoundaryAdapter job and hands back the ScheduledFuture tracking it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface DelayedTaskScheduler {
    ScheduledFuture schedule(final BoundaryAdapter job);
}
