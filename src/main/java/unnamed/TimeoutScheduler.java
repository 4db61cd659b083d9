/*
 * Subscription base type whose subclasses schedule a TimedAction after a delay, returning a
 * Subscription.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutScheduler
implements Subscription {
    public abstract Subscription withTimeout(TimedAction action, long delay, TimeUnit unit);
}
