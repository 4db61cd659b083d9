/*
 * Dispatches on kind when run; target, result and flag are fixed at construction.
 */
package unnamed;

/**
 * Work posted to the main thread; kind selects which.
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object result;
    public final boolean flag;

    public PostedRunnable(int kind, Object target, Object result, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.result = result;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 12 needs a SignInLoadTask as its target, or the cast throws.
            case 12:
                // SignInLoadTask delivered its result: the task is finished (state 3).
                ((SignInLoadTask) target).state = 3;
                break;
            // Any other kind does nothing when run.
            default:
                break;
        }
    }
}
