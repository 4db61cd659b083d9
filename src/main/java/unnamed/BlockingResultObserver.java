/*
 * A latch made with count 1 opens after the first value or error, and the waiter then reads value
 * or error. A cancel flagged before onSubscribe takes effect as soon as the upstream arrives.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for one result: value or error, then counts down. cancelled and upstream let a waiting
 * thread cancel the source when interrupted.
 */
public class BlockingResultObserver extends CountDownLatch {
    /**
     * Volatile so that a flag set by the waiting thread is seen on the thread that calls
     * onSubscribe.
     */
    public volatile boolean cancelled;
    public Cancellable upstream;
    public Throwable error;
    public Object value;

    public BlockingResultObserver(int count) {
        super(count);
    }

    public void onSubscribe(Cancellable upstream) {
        this.upstream = upstream;
        // Covers cancellation that came before the subscription.
        if (cancelled) {
            upstream.cancel();
        }
    }

    public void onSuccess(Object value) {
        // The value is written before countDown, so a thread returning from await sees it.
        this.value = value;
        countDown();
    }

    public void onError(Throwable error) {
        this.error = error;
        // The error is likewise set before the latch opens.
        countDown();
    }
}
