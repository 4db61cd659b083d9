/*
 * Holds a request body that carries only the token string, set once at construction.
 */
package unnamed;

/**
 * Body of POST /sync/update_token: this installation's new push token.
 */
public final class TokenUpdate {
    public final String token;

    public TokenUpdate(String token) {
        this.token = token;
    }
}
