/*
 * Subclasses decide when the gate is blocked. pending is a plain field, so its visibility relies
 * on the monitor.
 */
package unnamed;

/**
 * Guards a deferred resume of the audio engine: pending is set while a resume is posted, and the
 * resume is dropped while the gate is blocked. Read and written under the gate's monitor.
 */
public abstract class ResumeGate {
    public boolean pending;

    public abstract boolean isBlocked();
}
