package unnamed;

/**
 * A disposable handle that does nothing. It is no longer attached to anything.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    /**
     * Disposing has no effect, so calling it any number of times is harmless.
     */
    @Override
    public final void dispose() { }

    // Never handles a child's failure
    @Override
    public final boolean childCancelled(Throwable cause) { return false; }

    // There is no parent
    @Override
    public final Job getParent() { return null; }

    @Override
    public final String toString() { return "NonDisposableHandle"; }
}
