/*
 * Runs tasks one at a time on a single worker thread. enqueue wraps the request, its observer and
 * this executor into a DispatchRunnable2 and submits it.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {
    public final TaggedHolder callback;
    public final ThreadPoolExecutor executor;
    public SerialExecutor(TaggedHolder callback) {
        this.callback = callback;
        // At most 16 tasks may wait; with one busy thread and a full queue, execute rejects
        // further tasks, by default with RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(16));
    }

    public final void enqueue(final ResultTask request, final Observer observer) {
        DispatchRunnable2 task = new DispatchRunnable2(4, this, request, observer);
        executor.execute(task);
    }
}
