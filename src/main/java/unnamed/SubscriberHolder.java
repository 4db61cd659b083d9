package unnamed;

/**
 * Something subscribers are attached to (see Observer4).
 */
public abstract class SubscriberHolder {
}
