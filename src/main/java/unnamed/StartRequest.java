/*
 * Carries the two start flags and the deferred-resume state for one engine start. Only reset
 * decides, at construction, whether the resume is deferred and whether the inherited pending flag
 * is set.
 */
package unnamed;

/**
 * How AbstractPlayer starts a new render engine. With reset the output is reset first, so the
 * engine starts waiting (isActive) and its resume is deferred: posted through the output owner
 * (DeferredActionRunnable 21), which resumes it unless the gate is blocked by then.
 */
public final class StartRequest extends ResumeGate {
    public final boolean reset;
    public final boolean lowLatency;
    /** Guarded by this object's monitor. */
    public boolean deferred;
    public boolean blocked;

    public StartRequest(boolean reset, boolean lowLatency) {
        this.reset = reset;
        this.lowLatency = lowLatency;
        // Without reset nothing is deferred, so isActive returns false.
        this.deferred = reset;
        this.pending = reset;
    }

    /** True when the engine should start waiting for the deferred resume. */
    public boolean isActive() {
        return deferred;
    }

    @Override
    public synchronized boolean isBlocked() {
        // Being synchronized, this read sees a blocked value written under this monitor by another
        // thread.
        return blocked;
    }
}
