/*
 * A java.util.function.Consumer whose accept switches on kind. Only kind 1 acts, passing the
 * result unchanged to the Consumer held in second.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Passes a result on; kind selects what first, second and third hold.
 */
public final class ResultRelay implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultRelay(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 1:
                // DeleteAccountConfirmFragment.deleteAccount: the outcome goes to the caller's
                // consumer (second); first is the fragment, third its activity.
                ((Consumer) second).accept(result);
                break;
            default:
                // Every other kind drops the result, and accept never reads first or third.
                break;
        }
    }
}
