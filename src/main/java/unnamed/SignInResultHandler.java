package unnamed;

/**
 * The last step of a sign-in flow.
 */
public class SignInResultHandler extends SignInResultHolder {
}
