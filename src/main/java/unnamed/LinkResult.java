/*
 * Wraps a LinkInfo, and build returns this same instance rather than a new one.
 */
package unnamed;

/**
 * Builds the sign-in response for a user.
 */
public class LinkResult {
    public final LinkInfo user;

    public LinkResult(LinkInfo user) {
        this.user = user;
    }

    public LinkResult build() {
        return this;
    }
}
