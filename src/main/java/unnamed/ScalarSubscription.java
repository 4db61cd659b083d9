/*
 * Subscription that delivers one fixed value. Its AtomicInteger state is 0 when fresh, 1 when
 * fused but not yet polled, 2 while run is emitting, and 3 when done or cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription extends AtomicInteger implements QueueSubscription, Runnable {

	public final DownstreamObserver subscriber;
	public final Object value;

	public ScalarSubscription(DownstreamObserver subscriber, Object value) {
		this.subscriber = subscriber;
		this.value = value;
	}

	@Override
	public final void cancel() {
		set(3);
	}

	@Override
	public final int requestFusion() {
		// Fusion always succeeds in mode 1. After that, run does nothing because the state is no
		// longer 0, and the value is taken once through poll.
		lazySet(1);
		return 1;
	}

	@Override
	public final boolean offer(Object obj) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public final Object poll() {
		if (get() == 1) {
			lazySet(3);
			return this.value;
		}
		return null;
	}

	@Override
	public final void run() {
		// compareAndSet from 0 to 2 lets only one caller emit. onComplete is skipped if cancel
		// sets 3 during onNext.
		if (get() == 0 && compareAndSet(0, 2)) {
			Object value = this.value;
			DownstreamObserver subscriber = this.subscriber;
			subscriber.onNext(value);
			if (get() == 2) {
				lazySet(3);
				subscriber.onComplete();
			}
		}
	}
}
