/*
 * Wraps one of five LibraryActions calls in a Runnable so it can be posted or run later; the kind
 * fixed at construction picks which method run invokes on the stored target.
 */
package unnamed;

public final class CallbackRunnable4 implements Runnable {
    public final int kind;
    public final LibraryActions target;

    public CallbackRunnable4(LibraryActions callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LibraryActions callback = this.target;
        switch (i) {
            case 0:
                callback.begin();
                return;
            case 1:
                callback.finish();
                return;
            case 2:
                callback.flush();
                return;
            case 3:
                callback.pause();
                return;
            // Any kind outside 0 to 3, negative values included, falls through to reset.
            default:
                callback.reset();
                return;
        }
    }
}
