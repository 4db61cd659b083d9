/*
 * Immutable wrapper around an untyped host reference set at construction.
 */
package unnamed;

/**
 * A task bound to the screen (host) it runs for.
 */
public final class ViewHolderTask {
    public final Object host;

    public ViewHolderTask(Object host) {
        this.host = host;
    }
}
