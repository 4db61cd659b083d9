package unnamed;

/**
 * The outcome of a successful Firebase sign-in.
 */
public interface SignInResult {
}
