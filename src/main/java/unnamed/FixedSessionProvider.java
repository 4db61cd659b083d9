package unnamed;

/**
 * Always returns the session it was built with, and always reports itself inactive.
 */
public final class FixedSessionProvider implements StateHolder2 {
    public final SelfSupplier session;

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final SelfSupplier getState() {
        return session;
    }

    public FixedSessionProvider(SelfSupplier session2) {
        session = session2;
    }
}
