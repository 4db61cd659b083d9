/*
 * Handles a failure passed in as a Throwable: a StopException first stops the player session with
 * its reason code, then for every error the pending future is cancelled and VoidResult.INSTANCE
 * returned.
 */
package unnamed;

public final class ErrorCancelHandler implements DatabaseAction {
    public final PlayerSession player;
    public final PendingFuture future;

    public ErrorCancelHandler(PlayerSession player, PendingFuture future) {
        this.player = player;
        this.future = future;
    }

    public final Object invoke(Object t) {
        Throwable error = (Throwable) t;
        if (error instanceof StopException) {
            int errorCode = ((StopException) error).reason;
            PlayerSession session = this.player;
            session.stop(errorCode);
        }
        this.future.cancel(false);
        return VoidResult.INSTANCE;
    }
}
