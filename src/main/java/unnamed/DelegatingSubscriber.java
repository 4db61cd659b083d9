/*
 * Base for subscribers that sit between an upstream subscription and a downstream observer. It
 * delivers a terminal event downstream at most once, keeps the upstream subscription and its queue
 * form when one is offered, and hands itself downstream as the subscription. It refuses fusion and
 * rejects offer.
 */
package unnamed;

public abstract class DelegatingSubscriber implements DownstreamObserver, QueueSubscription {
  public final DownstreamObserver downstream;
  public QueueSubscription queueSubscription;
  public Subscription upstream;
  public boolean done;

  public DelegatingSubscriber(DownstreamObserver downstream) {
    super();
    this.downstream = downstream;
  }

  @Override
  public final void onComplete() {
    // done is set before forwarding, so a second completion, or a completion after an error, is
    // dropped.
    if (!this.done) {
      this.done = true;
      this.downstream.onComplete();
    }
  }

  @Override
  public final void onError(Throwable throwable) {
    // An error that arrives after termination is sent to RxPlugins.onError and never reaches
    // downstream.
    if (this.done) {
      RxPlugins.onError(throwable);
      return;
    }

    this.done = true;
    this.downstream.onError(throwable);
  }

  @Override
  public final void onSubscribe(Subscription subscription) {
    // Only a subscription that DisposableHelper.validate accepts is stored; downstream is told
    // only after the fields are set, so it can request at once.
    if(DisposableHelper.validate(this.upstream, subscription)) {
      this.upstream = subscription;
      if(subscription instanceof QueueSubscription) {
        this.queueSubscription = ((QueueSubscription)subscription);
      }

      this.downstream.onSubscribe(this);
    }
  }

  @Override
  public int requestFusion(){
    return 0;
  }

  @Override
  public final boolean offer(Object obj){
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public final void request() {
    this.upstream.request();
  }

}
