/*
 * Holds one token string, set once in the constructor.
 */
package unnamed;

/**
 * A fetched ID token.
 */
public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
