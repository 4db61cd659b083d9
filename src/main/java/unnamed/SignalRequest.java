package unnamed;

/**
 * The request a play-services-ads loader was started with (MultiTypeHolder's ad roles); the
 * stand-in SDK reads nothing from it.
 */
public final class SignalRequest {
}
