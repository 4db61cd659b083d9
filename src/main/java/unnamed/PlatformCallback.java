package unnamed;

/**
 * Helps a sign-in request on its platform.
 */
public interface PlatformCallback {
}
