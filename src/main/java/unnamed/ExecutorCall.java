/*
 * Wraps a Retrofit Call so that enqueue delivers its results through callbackExecutor, while every
 * other method forwards straight to the delegate. Each result is packed with a CallbackForwarder
 * for the caller's callback into a DispatchRunnable2 task.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call whose callbacks run on callbackExecutor (the main thread) instead of the network thread.
 */
public final class ExecutorCall implements Call {
    public final Executor callbackExecutor;
    public final Call delegate;

    public ExecutorCall(Executor callbackExecutor, Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback callback) {
        final CallbackForwarder forwarder = new CallbackForwarder(this, callback);
        // This inner callback runs wherever the delegate delivers, and it only re-posts the
        // outcome to the executor.
        delegate.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The first number selects the response path of DispatchRunnable2; the failure
                // path below uses the other number.
                callbackExecutor.execute(new DispatchRunnable2(5, forwarder, forwarder.callback, response));
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callbackExecutor.execute(new DispatchRunnable2(6, forwarder, forwarder.callback, t));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response execute() throws IOException {
        // Blocks the calling thread and does not use callbackExecutor.
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call clone() {
        // Retrofit's clone gives a fresh call that can run even when this one has run; the same
        // executor is kept.
        return new ExecutorCall(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
