package unnamed;

/**
 * A pending sign-in request.
 */
public class SignInRequest {
}
