/*
 * Holds the cause of a cancellation, plus two shared instances built with a null cause; while the
 * static flag zzo.d is set, both shared instances stay null instead.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzo;

import java.util.concurrent.CancellationException;

public final class CancelledResult {

    public static CancelledResult cancelled;
    public static CancelledResult cancelledWithoutStack;
    public final Throwable cause;

    static {
        if (zzo.d) {
            cancelled = null;
            cancelledWithoutStack = null;
        } else {
            cancelled = new CancelledResult(null);
            cancelledWithoutStack = new CancelledResult(null);
        }
    }

    public CancelledResult(CancellationException cause) {
        this.cause = cause;
    }
}
