/*
 * A daemon thread that waits on lock until the earliest queued TimedEvent is due by the clock,
 * then polls it and hands its element to the sink. The PriorityQueue is guarded by lock, so
 * additions must be made under lock followed by a notify. Otherwise the thread sleeps until its
 * timeout, or indefinitely when the queue was empty.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.function.Consumer;

/**
 * Hands queued elements to the sink once the clock reaches their time, earliest first. enqueue
 * and stop (TaggedHolder kind 29) wake it through lock.
 */
public final class EventThread extends Thread {
    public final Object lock = new Object();
    public final PriorityQueue<TimedEvent> queue = new PriorityQueue<>();
    public final EventSink sink;
    public final EventClock clock;
    public final int kind;
    /**
     * volatile, so a stop from another thread is seen at the next loop check; a notify is still
     * needed to end a wait.
     */
    public volatile boolean stopped;

    public EventThread(EventSink sink, EventClock clock, int kind) {
        this.sink = sink;
        this.clock = clock;
        this.kind = kind;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!this.stopped) {
            TimedEvent due = null;
            synchronized (this.lock) {
                TimedEvent next = this.queue.peek();
                try {
                    if (next == null) {
                        this.lock.wait();
                    } else {
                        // Remaining time until the head is due. For example, an event at 1500 with
                        // now at 1200 waits 300 ms. The loop then rechecks, because an earlier
                        // event or a spurious wakeup can end the wait early.
                        long wait = next.time - this.clock.now();
                        if (wait > 0) {
                            this.lock.wait(wait);
                        } else {
                            due = this.queue.poll();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the thread, and any queued events stay undelivered.
                    return;
                }
            }
            // The sink is called outside the lock so it may enqueue again.
            if (due != null && this.sink instanceof Consumer) {
                ((Consumer) this.sink).accept(due.element);
            }
        }
    }
}
