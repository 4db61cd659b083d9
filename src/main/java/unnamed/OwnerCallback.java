package unnamed;

/**
 * Ties a helper back to the object that owns it (receiver), with a kind telling which link it is.
 * AbstractPlayer gives its PlaybackRateSync one (kind 24) so tempo updates reach the player.
 */
public final class OwnerCallback {
    public final Object receiver;
    public final int kind;

    public OwnerCallback(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }
}
