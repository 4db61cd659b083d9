package unnamed;

/**
 * Callbacks for a stream: the subscription, each item, an error, and completion.
 */
public interface Observer {

    public void onSubscribe(org.reactivestreams.Subscription subscription);
    void onNext(Object object);
    void onError(Throwable t);
    void onComplete();
}
