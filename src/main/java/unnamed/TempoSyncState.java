/*
 * Starts pending, so isActive is true until pending is cleared while following is unset.
 */
package unnamed;

/**
 * Whether the player still waits for the external tempo to settle (pending) and whether it
 * follows it at all (following). Callers lock on it.
 */
public final class TempoSyncState {
    public boolean pending = true;
    public boolean following;

    public final boolean isActive() {
        return pending || following;
    }
}
