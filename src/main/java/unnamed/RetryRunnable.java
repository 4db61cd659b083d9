/*
 * Running it reads the source's second field as an ImportFragment and clears its uriRequested
 * flag. kind is stored, but run never consults it.
 */
package unnamed;

/**
 * Kind 6 retries the import whose fragment is held as second of the source.
 */
public class RetryRunnable implements Runnable {
    public final BaseDataSource source;
    public final int kind;

    public RetryRunnable(BaseDataSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImportFragment fragment = (ImportFragment) source.second;
        fragment.uriRequested = false;
    }
}
