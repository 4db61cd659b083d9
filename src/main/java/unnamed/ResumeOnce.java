/*
 * Forwards a resume to a wrapped continuation using a volatile decision field that is changed only
 * through Unsafe compare-and-swap. A resume that finds the field undecided marks it resumed and
 * returns without touching the delegate. One that finds it suspended forwards the wrapped value to
 * the intercepted delegate. One that finds it already resumed fails with Already resumed.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ResumeOnce extends ResumeBase {
    public static final long decisionOffset;
    private volatile int _decision$volatile;

    @Override
    public final void resumeWith(final Object result) {
        resume(result);
    }

    @Override
    public final void resume(final Object value) {
        int UNDECIDED = 0, SUSPENDED = 1, RESUMED = 2;
        Unsafe unsafe;
        long offset;
        int decision;
        do {
            unsafe = UnsafeHolder.unsafe;
            offset = decisionOffset;
            decision = unsafe.getIntVolatile(this, offset);
            if (decision != UNDECIDED) {
                if (decision == SUSPENDED) {
                    MediaCodecAdapterFactoryImpl.resumeCancellable(Intercepted.intercepted(this.delegate), AppConfig.wrap(value));
                    return;
                } else {
                    Logger2.fail("Already resumed");
                    return;
                }
            }
        } while (!unsafe.compareAndSwapInt(this, offset, UNDECIDED, RESUMED));
    }

    static {
        try {
            // The field offset is looked up once by name, so renaming _decision$volatile makes
            // class initialisation fail.
            decisionOffset = UnsafeHolder.unsafe.objectFieldOffset(ResumeOnce.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public ResumeOnce(final Continuation2 continuation, final CoroutineContext context) {
        super(continuation, context);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
