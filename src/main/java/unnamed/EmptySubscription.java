/*
 * Single-constant enum used as a Subscription whose request and cancel do nothing, plus static
 * checks that report problems to ErrorHandler instead of throwing.
 */
package unnamed;

public enum EmptySubscription implements Subscription {
    CANCELLED;

    @Override
    public final void request(long n) {
    }

    @Override
    public final void cancel() {
    }

    public static boolean checkPositive(long j) {
        // Example: j = 0 or j = -5 reports an IllegalArgumentException and returns false, while j
        // = 1 returns true.
        if (j > 0) {
            return true;
        }
        ErrorHandler.onError(new IllegalArgumentException(ExceptionUtil.concat(j, "n > 0 required but it was ")));
        return false;
    }

    public static boolean validate(Subscription subscription, Subscription subscription2) {
        // If a subscription is already set, the incoming one is cancelled and a ReactiveError is
        // reported. Returns true only when none was set.
        if (subscription != null) {
            subscription2.cancel();
            ErrorHandler.onError(new ReactiveError(2));
            return false;
        }
        return true;
    }
}
