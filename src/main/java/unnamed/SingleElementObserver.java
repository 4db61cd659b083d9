/*
 * Delivers at most one terminal signal downstream. An onNext that arrives while remaining is 0
 * disposes upstream and passes the value to onSuccess. Completion before that calls countDown, and
 * an error is forwarded once. The done flag blocks every signal after the first terminal one, and
 * a late error goes to RxPlugins.onError instead.
 */
package unnamed;

public final class SingleElementObserver implements DownstreamObserver, Subscription {
    public final LatchObserver downstream;
    public Subscription upstream;
    public long remaining;
    public boolean done;

    public SingleElementObserver(LatchObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Accepts the subscription only when DisposableHelper.validate allows it, then hands this
        // object downstream as its handle.
        if (DisposableHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.done) {
            RxPlugins.onError(throwable);
        } else {
            this.done = true;
            this.downstream.onError(throwable);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (!this.done) {
            long current = this.remaining;
            if (current == 0L) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onSuccess(value);
            } else {
                this.remaining = current + 1L;
            }
        }
    }
}
