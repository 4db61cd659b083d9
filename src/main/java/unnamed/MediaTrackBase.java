/*
 * Holds two mutable strings, a provider id and that provider's token, for subclasses to fill.
 */
package unnamed;

/**
 * Base of a signed-in account's credential as DispatchingConsumer case 1 reads it: the provider
 * ("apple.com", ...) and the provider's token.
 */
public abstract class MediaTrackBase {
    public String providerId;
    public String token;
}
