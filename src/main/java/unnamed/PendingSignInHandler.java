package unnamed;

/**
 * The pending-credential step of the sign-in flow.
 */
public class PendingSignInHandler extends PendingHolder {
}
