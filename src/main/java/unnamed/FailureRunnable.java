/*
 * Runnable that carries a failure reason to a FontCallback, so the report can be posted and
 * delivered later.
 */
package unnamed;

/**
 * Kind 1 tells the font callback that retrieval failed, with the reason code.
 */
public class FailureRunnable implements Runnable {
    public final int reason;
    public final int kind;
    public final FontCallback callback;

    public FailureRunnable(int reason, int kind, FontCallback callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only reason is passed on; kind does not change what run does.
        callback.onFontRetrievalFailed(reason);
    }
}
