/*
 * ExecutorService that forwards every call, toString included, unchanged to one
 * ThreadPoolExecutor, and adds AutoCloseable so the pool can be used in try-with-resources. Tasks,
 * futures and shutdown state all live in the delegate, so shutting down the wrapper shuts down the
 * pool for every other holder of it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    public static volatile int counter;
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long l, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(l, unit);
    }

    @Override
    public final void close() {
        // Closing passes this wrapper rather than the pool to ExecutorUtils.shutdownAndAwait, so
        // that helper acts through the forwarding methods below.
        ExecutorUtils.shutdownAndAwait(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task finishes; each returned Future is then done, whether completed,
        // failed or cancelled, as ExecutorService defines.
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing, or throws
        // ExecutionException if none did.
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the tasks that never started; running tasks are only interrupted.
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long l, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(collection, l, unit);
    }

    @Override
    public final Object invokeAny(Collection collection, long l, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, l, unit);
    }

    @Override
    public final Future submit(Runnable runnable, Object o) {
        return this.delegate.submit(runnable, o);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
